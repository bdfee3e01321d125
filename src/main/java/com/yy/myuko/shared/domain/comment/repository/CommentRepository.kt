/*
 * Declares the comment operations the use cases delegate to. Every call suspends and reports
 * failure as a DomainError, which the use cases convert to GenericError.
 */
package com.yy.myuko.shared.domain.comment.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.report.ContentReportResult
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * 评论数据源：视频评论、楼中回复、我的评论，发表、删除、点赞与举报。
 */
interface CommentRepository {
    /**
     * A video's comments are keyed by videoId together with episodeNum, so the same video gives a
     * separate list for each episode.
     */
    suspend fun getComments(videoId: String, episodeNum: Int, page: Int, pageSize: Int, sortBy: CommentSortType): Either<DomainError, CommentPage>

    suspend fun getReplies(commentId: String, page: Int, pageSize: Int, sortBy: CommentSortType): Either<DomainError, CommentPage>

    suspend fun getMyComments(page: Int, pageSize: Int): Either<DomainError, CommentPage>

    /**
     * A null parentId posts a top-level comment.
     */
    suspend fun postComment(
        videoId: String,
        episodeNum: Int,
        content: String,
        parentId: String?,
    ): Either<DomainError, Comment>

    suspend fun deleteComment(commentId: String): Either<DomainError, Unit>

    suspend fun likeComment(commentId: String, isLike: Boolean): Either<DomainError, CommentLikeResult>

    suspend fun reportComment(commentId: String, reason: String, description: String, blockUser: Boolean): Either<DomainError, ContentReportResult>
}
