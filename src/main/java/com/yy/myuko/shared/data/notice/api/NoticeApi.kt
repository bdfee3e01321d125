/*
 * Sends a notice-list request as a JSON POST through the ApiClient base and returns the response
 * envelope's data field as an Either. A Left from safeCall is returned as is, while failures in
 * reading or casting the body are caught and turned into a domain error by
 * mapAndLogThrowableToDomainError.
 */
package com.yy.myuko.shared.data.notice.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.notice.model.NoticeListData
import com.yy.myuko.shared.data.notice.model.NoticeListRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class NoticeApi(
    client: HttpClient,
) : ApiClient(client) {

    suspend fun fetchNoticeList(request: NoticeListRequest): Either<DomainError, NoticeListData> {
        val response = safeCall {
            post("/api/v1/app/client/notice/list") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
        return when (response) {
            // Unwrap the ApiResponse envelope; any failure is mapped and logged as a domain error.
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch {
                    // If the envelope's data is null, the cast throws, and Either.catch captures
                    // that the same way as a body-decoding error.
                    response.value.body<ApiResponse<NoticeListData>>().data as NoticeListData
                },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
    }
}
