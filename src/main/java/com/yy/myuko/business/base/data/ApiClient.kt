/*
 * Base class for API clients. Subclasses run Ktor requests through safeCall or safeCallWithData,
 * which catch throws with Either.catch. mapAndLogThrowableToDomainError then logs each failure
 * under the subclass tag and maps it to a DomainError. safeCallWithData chains on safeCall via
 * flatMap, so a failed request never reaches body decoding.
 */
package com.yy.myuko.business.base.data

import arrow.core.Either
import arrow.core.flatMap
import co.touchlab.kermit.Logger
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toDomainError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

/**
 * 接口客户端基类：执行请求并把异常收束为 [DomainError]。
 */
abstract class ApiClient(private val client: HttpClient) {

    /**
     * The tag is the concrete subclass's simple name, falling back to ApiClient when simpleName is
     * null, as for anonymous classes.
     */
    protected val logger: Logger = Logger.withTag(this::class.simpleName ?: "ApiClient")

    /**
     * 执行 [block]；非致命异常（含响应校验抛出的 ApiException）变成 Left，取消照常抛出。
     */
    protected suspend fun safeCall(block: suspend HttpClient.() -> HttpResponse): Either<DomainError, HttpResponse> =
        mapAndLogThrowableToDomainError(Either.catch { client.block() }, "safeCall")

    /**
     * [safeCall], then the ApiResponse envelope's data; a null data field or an undecodable body becomes a Left.
     */
    protected suspend inline fun <reified T : Any> safeCallWithData(
        noinline block: suspend HttpClient.() -> HttpResponse,
    ): Either<DomainError, T> = safeCall(block).flatMap { response ->
        mapAndLogThrowableToDomainError(Either.catch { response.body<ApiResponse<T>>().data as T }, "safeCallWithData")
    }

    /**
     * Left 的异常记录日志（带 [tag]）后映射为 [DomainError]。
     */
    protected fun <T> mapAndLogThrowableToDomainError(
        result: Either<Throwable, T>,
        tag: String,
    ): Either<DomainError, T> = result.mapLeft { e ->
        logger.w(e) { "$tag 失败：${e.message}" }
        e.toDomainError()
    }
}
