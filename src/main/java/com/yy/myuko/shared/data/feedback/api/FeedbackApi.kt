/*
 * Sends the feedback endpoints as JSON POST requests under /api/v1/app/client/ and returns an
 * Either of DomainError for each one. Calls that return data decode through postForData into the
 * API models, which the feedback mapper then turns into domain types. Submit and reply use post
 * and report only success or failure. Both helpers wrap the request in ApiClient's safeCall or
 * safeCallWithData.
 */
package com.yy.myuko.shared.data.feedback.api

import arrow.core.Either
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.feedback.model.FeedbackListData
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyListData
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyRequest
import com.yy.myuko.shared.data.feedback.model.FeedbackSubmitRequest
import com.yy.myuko.shared.data.feedback.model.FeedbackTypesListData
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class FeedbackApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * An empty map serializes to an empty JSON object, which gives the endpoint a body with no
     * fields.
     */
    suspend fun fetchTypes(): Either<DomainError, FeedbackTypesListData> =
        postForData("feedback/types", emptyMap<String, String>())

    suspend fun submit(request: FeedbackSubmitRequest): Either<DomainError, Unit> =
        post("feedback/submit", request)

    /**
     * Paging is sent as a plain map rather than a request class; for page 2 of size 20 the body is
     * {"page": 2, "pageSize": 20}.
     */
    suspend fun fetchList(page: Int, pageSize: Int): Either<DomainError, FeedbackListData> =
        postForData("feedback/list", mapOf("page" to page, "pageSize" to pageSize))

    /**
     * Shares FeedbackReplyRequest with reply; for this call content stays empty and page picks the
     * page.
     */
    suspend fun fetchReplies(request: FeedbackReplyRequest): Either<DomainError, FeedbackReplyListData> =
        postForData("feedback/replies", request)

    suspend fun reply(request: FeedbackReplyRequest): Either<DomainError, Unit> =
        post("feedback/reply", request)

    /** Only the call's success counts: the response validator already turned error codes into a Left. */
    private suspend inline fun <reified B> post(path: String, request: B): Either<DomainError, Unit> =
        safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.map { }

    /**
     * Unwraps the ApiResponse envelope; a null data field or an undecodable body becomes a Left.
     */
    private suspend inline fun <reified B, reified T : Any> postForData(path: String, request: B): Either<DomainError, T> =
        safeCallWithData {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
}
