/*
 * Reaches the message centre with JSON POSTs to /api/v1/app/client/ plus a path. Every call goes
 * through call, which wraps the request in safeCall, and data then decodes the ApiResponse
 * envelope and takes its data field as the wanted type. markRead skips decoding and only keeps
 * success or failure. A transport error passes through as the Left of safeCall, and a decode
 * failure is caught and turned into a DomainError.
 */
package com.yy.myuko.shared.data.notification.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.notification.model.MessagesResponseData
import com.yy.myuko.shared.data.notification.model.SessionTypeRequest
import com.yy.myuko.shared.data.notification.model.SessionsResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** The message centre's calls: `message/sessions`, `message/list`, `message/read`. */
internal class NotificationApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Sends an empty JSON object as the body, because data always needs a non-null body.
     */
    suspend fun sessions(): Either<DomainError, SessionsResponseData> = data("message/sessions", emptyMap<String, String>())

    suspend fun messages(request: SessionTypeRequest): Either<DomainError, MessagesResponseData> = data("message/list", request)

    suspend fun markRead(request: SessionTypeRequest): Either<DomainError, Unit> = when (val response = call("message/read", request)) {
        is Either.Right -> Either.Right(Unit)
        is Either.Left -> response
    }

    private suspend inline fun <reified B : Any> call(path: String, body: B) = safeCall {
        post("/api/v1/app/client/$path") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }

    /**
     * A null data field fails the cast to T, so it ends as a Left rather than a null value.
     */
    private suspend inline fun <reified T : Any, reified B : Any> data(path: String, body: B): Either<DomainError, T> =
        when (val response = call(path, body)) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
