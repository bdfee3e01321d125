/*
 * Implements CommentRepository on top of CommentApi. Each method packs its arguments into the
 * matching request model, calls the API and maps the decoded data into domain types; an API error
 * stays the Left unchanged. The list calls share toPage, which maps each item with the comment
 * mapper and carries the total and the page count from the page info. getMyComments checks the
 * current login state in AuthRepository before any network call.
 */
package com.yy.myuko.shared.data.comment.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.comment.api.CommentApi
import com.yy.myuko.shared.data.comment.mapper.toDomain
import com.yy.myuko.shared.data.comment.model.CommentIdRequest
import com.yy.myuko.shared.data.comment.model.CommentLikeRequest
import com.yy.myuko.shared.data.comment.model.CommentListApiData
import com.yy.myuko.shared.data.comment.model.CommentListRequest
import com.yy.myuko.shared.data.comment.model.CommentPostRequest
import com.yy.myuko.shared.data.comment.model.CommentRepliesRequest
import com.yy.myuko.shared.data.comment.model.CommentReportRequest
import com.yy.myuko.shared.data.comment.model.MyCommentsRequest
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.comment.repository.CommentLikeResult
import com.yy.myuko.shared.domain.comment.repository.CommentPage
import com.yy.myuko.shared.domain.comment.repository.CommentRepository
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.domain.report.ContentReportResult
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * 评论仓库：接口数据经 CommentMapper 转成领域评论。我的评论要求已登录，未登录时不请求、直接给出未授权。
 */
class CommentRepositoryImpl(
    private val api: CommentApi,
    private val authRepository: AuthRepository,
) : CommentRepository {

    /**
     * The order of arguments differs from CommentListRequest: page and pageSize come before sortBy
     * here, but after sort in the request, and sortBy.value supplies the sort string.
     */
    override suspend fun getComments(
        videoId: String,
        episodeNum: Int,
        page: Int,
        pageSize: Int,
        sortBy: CommentSortType,
    ): Either<DomainError, CommentPage> =
        api.fetchComments(CommentListRequest(videoId, episodeNum, sortBy.value, page, pageSize)).map { it.toPage() }

    /**
     * Replies are paged and sorted the same way as top-level comments, only keyed by the parent
     * comment id.
     */
    override suspend fun getReplies(commentId: String, page: Int, pageSize: Int, sortBy: CommentSortType): Either<DomainError, CommentPage> =
        api.fetchReplies(CommentRepliesRequest(commentId, sortBy.value, page, pageSize)).map { it.toPage() }

    override suspend fun getMyComments(page: Int, pageSize: Int): Either<DomainError, CommentPage> {
        // Only LoggedIn passes; any other LoginState returns Unauthorized at once and no request
        // is sent.
        if (authRepository.loginState.value !is LoginState.LoggedIn) return Either.Left(DomainError.Network.Unauthorized)
        return api.fetchMyComments(MyCommentsRequest(page, pageSize)).map { it.toPage() }
    }

    /**
     * A null parentId posts a top-level comment; the stored comment that comes back is mapped to a
     * domain Comment.
     */
    override suspend fun postComment(videoId: String, episodeNum: Int, content: String, parentId: String?): Either<DomainError, Comment> =
        api.postComment(CommentPostRequest(videoId, episodeNum, content, parentId)).map { it.toDomain() }

    /**
     * The Unit comes straight from the API call, which does not decode the response.
     */
    override suspend fun deleteComment(commentId: String): Either<DomainError, Unit> =
        api.deleteComment(CommentIdRequest(commentId))

    /**
     * The isLiked flag becomes 1 or 0 in CommentLikeResult, so a liked comment with 12 likes maps
     * to (1, 12).
     */
    override suspend fun likeComment(commentId: String, isLike: Boolean): Either<DomainError, CommentLikeResult> =
        api.likeComment(CommentLikeRequest(commentId, isLike)).map { CommentLikeResult(if (it.isLiked) 1 else 0, it.likeCount) }

    override suspend fun reportComment(
        commentId: String,
        reason: String,
        description: String,
        blockUser: Boolean,
    ): Either<DomainError, ContentReportResult> =
        api.reportComment(CommentReportRequest(commentId, reason, description, blockUser)).map {
            // Each field of the report reply is copied by name into the shared
            // ContentReportResult, so the empty-string defaults of absent fields pass through
            // unchanged.
            ContentReportResult(
                success = it.success,
                reportStatus = it.reportStatus,
                blockStatus = it.blockStatus,
                blockFailReason = it.blockFailReason,
                blockedUserId = it.blockedUserId,
                targetType = it.targetType,
                targetId = it.targetId,
                targetAuthorId = it.targetAuthorId,
            )
        }

    /**
     * The total and the page count come from the server's page info, not from the size of the
     * mapped list.
     */
    private fun CommentListApiData.toPage(): CommentPage =
        CommentPage(comments.map { it.toDomain() }, pageinfo.total, pageinfo.pages)
}
