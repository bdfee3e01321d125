/*
 * Posts to the client config endpoints and unwraps the ApiResponse envelope; resolve and batchSet
 * differ only in path and body. In postForData, a transport failure from safeCall is returned as
 * it is, and a decode failure goes to mapAndLogThrowableToDomainError labelled safeCallWithData.
 */
package com.yy.myuko.shared.data.config.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.config.model.ClientConfigBatchSetApiData
import com.yy.myuko.shared.data.config.model.ClientConfigBatchSetRequest
import com.yy.myuko.shared.data.config.model.ClientConfigResolveApiData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * The signed-in user's client configuration on the server: [resolve] reads every stored key,
 * [batchSet] writes several at once.
 */
class ClientConfigApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Unit stands for no body: postForData skips setBody for it, so the read goes out with only a
     * JSON content type.
     */
    suspend fun resolve(): Either<DomainError, ClientConfigResolveApiData> =
        postForData("/api/v1/app/client/config/get", Unit)

    /**
     * All entries of the request are written in one call, stamped with the request's
     * clientUpdatedAt.
     */
    suspend fun batchSet(request: ClientConfigBatchSetRequest): Either<DomainError, ClientConfigBatchSetApiData> =
        postForData("/api/v1/app/client/config/set", request)

    /**
     * path is taken as the full request path, not a suffix after a shared prefix, and T has no Any
     * bound here.
     */
    private suspend inline fun <reified B, reified T> postForData(path: String, request: B): Either<DomainError, T> =
        when (val response = safeCall {
            post(path) {
                contentType(ContentType.Application.Json)
                // The check happens at run time on the value, so any Unit request, not only
                // resolve's, is sent without a body.
                if (request !is Unit) setBody(request)
            }
        }) {
            // A null data field fails the cast; inside Either.catch that becomes a Left.
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
