/*
 * Sends each comment call as a JSON POST under /api/v1/app/client/ and unwraps the ApiResponse
 * envelope into the typed data. Every call except delete goes through postForData. There, safeCall
 * returns a transport failure as a Left, and Either.catch turns a decode failure into a Left
 * through mapAndLogThrowableToDomainError. CommentRepositoryImpl builds the request models and
 * maps the results into domain types.
 */
package com.yy.myuko.shared.data.comment.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.comment.model.CommentApiItem
import com.yy.myuko.shared.data.comment.model.CommentIdRequest
import com.yy.myuko.shared.data.comment.model.CommentLikeApiData
import com.yy.myuko.shared.data.comment.model.CommentLikeRequest
import com.yy.myuko.shared.data.comment.model.CommentListApiData
import com.yy.myuko.shared.data.comment.model.CommentListRequest
import com.yy.myuko.shared.data.comment.model.CommentPostRequest
import com.yy.myuko.shared.data.comment.model.CommentRepliesRequest
import com.yy.myuko.shared.data.comment.model.CommentReportApiData
import com.yy.myuko.shared.data.comment.model.CommentReportRequest
import com.yy.myuko.shared.data.comment.model.MyCommentsRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** 评论接口(/api/v1/app/client/comment/ 下各路径)。 */
class CommentApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Top-level comments of one episode, in the sort order and page given by the request.
     */
    suspend fun fetchComments(request: CommentListRequest): Either<DomainError, CommentListApiData> =
        postForData("comment/list", request)

    /**
     * Replies under one comment share the list reply shape, so they decode into the same
     * CommentListApiData.
     */
    suspend fun fetchReplies(request: CommentRepliesRequest): Either<DomainError, CommentListApiData> =
        postForData("comment/replies", request)

    suspend fun fetchMyComments(request: MyCommentsRequest): Either<DomainError, CommentListApiData> =
        postForData("comment/my", request)

    /**
     * Returns the created comment as the server sends it back.
     */
    suspend fun postComment(request: CommentPostRequest): Either<DomainError, CommentApiItem> =
        postForData("comment/post", request)

    /**
     * The response body is never read: any successful call maps to Unit, so a missing or null data
     * field is not an error here.
     */
    suspend fun deleteComment(request: CommentIdRequest): Either<DomainError, Unit> =
        safeCall { post("/api/v1/app/client/comment/delete") { contentType(ContentType.Application.Json); setBody(request) } }.map { }

    /**
     * Returns the like state and count after a like or an unlike.
     */
    suspend fun likeComment(request: CommentLikeRequest): Either<DomainError, CommentLikeApiData> =
        postForData("comment/like", request)

    suspend fun reportComment(request: CommentReportRequest): Either<DomainError, CommentReportApiData> =
        postForData("comment/report", request)

    /** Unwraps the ApiResponse envelope; a null data field or an undecodable body becomes a Left. */
    private suspend inline fun <reified B, reified T : Any> postForData(path: String, request: B): Either<DomainError, T> {
        val response = safeCall {
            // path is relative, so "comment/list" becomes /api/v1/app/client/comment/list.
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
        // Every decode failure is passed on with the fixed label safeCallWithData, whatever the
        // path.
        return when (response) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
    }
}
