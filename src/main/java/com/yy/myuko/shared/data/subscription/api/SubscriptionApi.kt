/*
 * Posts the subscription request as JSON to the calendar endpoint and unwraps the data of
 * ApiResponse into CalendarSubscribeData. Transport errors from safeCall pass through unchanged. A
 * null data or a decoding failure is caught by Either.catch, then logged and mapped by
 * mapAndLogThrowableToDomainError.
 */
package com.yy.myuko.shared.data.subscription.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.subscription.model.CalendarSubscribeData
import com.yy.myuko.shared.data.subscription.model.CalendarSubscribeRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class SubscriptionApi(
    client: HttpClient,
) : ApiClient(client) {

    suspend fun subscribe(request: CalendarSubscribeRequest): Either<DomainError, CalendarSubscribeData> =
        when (val response = safeCall {
            post("/api/v1/app/client/calendar/subscribe") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<CalendarSubscribeData>>().data as CalendarSubscribeData },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
