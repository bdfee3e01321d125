package com.yy.myuko.shared.data.notification.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.notification.model.MessageSessionRequest
import com.yy.myuko.shared.data.notification.model.MessagesResponseData
import com.yy.myuko.shared.data.notification.model.SessionsResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

class NotificationApi(
    client: HttpClient,
) : ApiClient(client) {

    suspend fun sessions(): Either<DomainError, SessionsResponseData> =
        postForData("/api/v1/app/client/message/sessions", null)

    suspend fun messages(request: MessageSessionRequest): Either<DomainError, MessagesResponseData> =
        postForData("/api/v1/app/client/message/list", request)

    suspend fun markRead(type: String): Either<DomainError, JsonObject> =
        postForData("/api/v1/app/client/message/read", MessageSessionRequest(type))

    private suspend inline fun <reified T> postForData(path: String, request: MessageSessionRequest?): Either<DomainError, T> =
        when (val response = safeCall {
            post(path) {
                contentType(ContentType.Application.Json)
                if (request != null) setBody(request)
            }
        }) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
