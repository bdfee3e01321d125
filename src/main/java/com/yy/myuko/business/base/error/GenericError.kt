/*
 * Turns data-layer DomainError values into GenericError values that carry a displayable message.
 * toGenericError picks one case for each DomainError kind, and mapLeftGenericError applies it to
 * an Either's Left. Server shows the server's description, or a fallback text with the code when
 * the description is blank.
 */
package com.yy.myuko.business.base.error

import arrow.core.Either

/**
 * 面向界面的通用错误：只带一条可直接展示的 [message]。
 */
sealed class GenericError(val message: String) {
    /** 网络不可用或超时。 */
    data object Network : GenericError("网络连接失败，请检查网络后重试")

    /** 登录已失效。 */
    data object Unauthorized : GenericError("登录已过期，请重新登录")

    /** 服务端拒绝，带服务端给出的说明。 */
    data class Server(val code: Int, val description: String) :
        GenericError(description.ifBlank { "服务器开小差了（$code）" })

    /** 数据解析失败。 */
    data object Data : GenericError("数据解析失败")

    /** 本地存储失败。 */
    data object Storage : GenericError("本地存储异常")

    /** 其他错误。 */
    data object Unknown : GenericError("未知错误，请稍后重试")
}

/**
 * Http and Unauthorized are matched before the broader Network check. Timeout, NoConnection and
 * DNS all fall through to the shared Network message.
 */
fun DomainError.toGenericError(): GenericError = when (this) {
    is DomainError.Network.Http -> GenericError.Server(code, description)
    DomainError.Network.Unauthorized -> GenericError.Unauthorized
    is DomainError.Network -> GenericError.Network
    is DomainError.Persistence -> GenericError.Storage
    DomainError.Serialization -> GenericError.Data
    is DomainError.Unknown -> GenericError.Unknown
}

/**
 * Right values pass through unchanged; only the Left is converted.
 */
fun <T> Either<DomainError, T>.mapLeftGenericError(): Either<GenericError, T> = mapLeft { it.toGenericError() }
