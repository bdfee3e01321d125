/*
 * POSTs a calendar request as JSON and decodes the ApiResponse envelope's data, passing a failed
 * call through as its Left.
 */
package com.yy.myuko.shared.data.calendar.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.calendar.model.CalendarVideoResponseData
import com.yy.myuko.shared.data.calendar.model.CalendarVideosRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Internal; CalendarRepositoryImpl is its caller and receives it from CalendarDataModule.
 */
internal class CalendarApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Unlike UserAuthApi, which passes the path, this passes the fixed label "safeCallWithData" to
     * mapAndLogThrowableToDomainError.
     */
    suspend fun fetchCalendarVideos(request: CalendarVideosRequest): Either<DomainError, CalendarVideoResponseData> =
        when (val response = safeCall {
            post("/api/v1/app/client/calendar/videos") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }) {
            // A null data field fails the cast; inside Either.catch that becomes a Left.
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<CalendarVideoResponseData>>().data as CalendarVideoResponseData },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
