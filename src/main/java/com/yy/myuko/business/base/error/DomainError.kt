package com.yy.myuko.business.base.error

import com.yy.myuko.api.response.ApiException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import kotlinx.serialization.SerializationException

/**
 * 数据层错误：网络、本地存储、序列化或未知异常。
 */
sealed interface DomainError {

    /** 网络请求失败。 */
    sealed interface Network : DomainError {
        /** 服务端返回的 HTTP 状态码或业务码（非成功）及其描述。 */
        data class Http(val code: Int, val description: String) : Network

        /** 认证失败（401），刷新令牌也无效。 */
        data object Unauthorized : Network

        /** 请求超时。 */
        data object Timeout : Network

        /** 无网络连接。 */
        data object NoConnection : Network

        /** 域名解析失败。 */
        data object DNS : Network
    }

    /** 本地存储（数据库、文件）读写失败。 */
    data class Persistence(val cause: Throwable) : DomainError

    /** 响应数据解析失败。 */
    data object Serialization : DomainError

    /** 其他异常。 */
    data class Unknown(val cause: Throwable) : DomainError
}

/**
 * 把请求过程中抛出的异常归类为 [DomainError]；[ApiException] 保留业务码与消息。
 */
fun Throwable.toDomainError(): DomainError = when (this) {
    is ApiException.Unauthorized -> DomainError.Network.Unauthorized
    is ApiException -> DomainError.Network.Http(code, message)
    is HttpRequestTimeoutException, is ConnectTimeoutException, is SocketTimeoutException -> DomainError.Network.Timeout
    is UnknownHostException, is UnresolvedAddressException -> DomainError.Network.DNS
    is SerializationException, is ContentConvertException -> DomainError.Serialization
    is IOException -> DomainError.Network.NoConnection
    else -> DomainError.Unknown(this)
}
