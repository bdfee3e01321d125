/*
 * Posts JSON to paths under /api/v1/app/client/ and unwraps the ApiResponse envelope. post first
 * runs request, whose failures come back as a DomainError Left through ApiClient's safeCall. On
 * success it decodes the body inside Either.catch and hands any throw to read, which turns it into
 * a DomainError tagged with the path.
 */
package com.yy.myuko.shared.data.welfare.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** 福利接口：/api/v1/app/client/ 下的 welfare、wallet 各路径，请求体为 JSON。 */
internal class WelfareApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * request and read are public because a public inline function cannot call private members.
     * Only the envelope's data is returned; any throw while decoding or casting is caught and
     * converted by read.
     */
    suspend inline fun <reified T : Any> post(path: String, body: Any? = null): Either<DomainError, T> =
        when (val r = request(path, body)) {
            is Either.Left -> r
            is Either.Right -> read(Either.catch { r.value.body<ApiResponse<T>>().data as T }, path)
        }

    /**
     * safeCall from ApiClient wraps the HTTP call, so transport failures become a Left instead of
     * a throw.
     */
    suspend fun request(path: String, body: Any?) = safeCall {
        // The path is appended to the fixed client prefix; callers pass it without a leading
        // slash, for example "welfare/hub".
        post("/api/v1/app/client/$path") {
            contentType(ContentType.Application.Json)
            // With a null body nothing is set, so the post goes out with only the JSON content
            // type.
            if (body != null) setBody(body)
        }
    }

    /**
     * Delegates to ApiClient's mapAndLogThrowableToDomainError; the path identifies the failing
     * call.
     */
    fun <T> read(result: Either<Throwable, T>, path: String): Either<DomainError, T> =
        mapAndLogThrowableToDomainError(result, path)
}
