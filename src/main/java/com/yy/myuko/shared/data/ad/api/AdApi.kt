/*
 * Posts each ad request as JSON under the app client API prefix and unwraps the data field of the
 * ApiResponse envelope. Transport failures come back from safeCall as a Left unchanged; body
 * parsing failures are caught and mapped to a DomainError, with the path passed for logging.
 */
package com.yy.myuko.shared.data.ad.api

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

/** 广告接口：配置、签名、激励核验、无填充上报。 */
class AdApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Sends no body, only the JSON content type.
     */
    suspend fun getConfig(): Either<DomainError, GetConfigResponse> = call("ad/config", null)

    suspend fun getSignature(request: GetSignatureRequest): Either<DomainError, GetSignatureResponse> =
        call("ad/signature", request)

    suspend fun getRewardStatus(request: GetRewardStatusRequest): Either<DomainError, GetRewardStatusResponse> =
        call("ad/reward-status", request)

    /**
     * The body is a one-key map holding the slot code.
     */
    suspend fun reportNoFill(slotCode: String): Either<DomainError, ReportNoFillResponse> =
        call("ad/no-fill", mapOf("slotCode" to slotCode))

    /**
     * When data is null the cast to T throws, and Either.catch turns that into an error like any
     * parse failure.
     */
    private suspend inline fun <reified T : Any> call(path: String, body: Any?): Either<DomainError, T> =
        safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                // A null body leaves the request without content.
                if (body != null) setBody(body)
            }
        }.let { r ->
            when (r) {
                is Either.Left -> r
                is Either.Right -> mapAndLogThrowableToDomainError(Either.catch { r.value.body<ApiResponse<T>>().data as T }, path)
            }
        }
}
