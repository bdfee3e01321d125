/*
 * Sends a like or an unlike for a comment and returns the server's updated state, with errors
 * mapped to GenericError.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentLikeResult
import com.yy.myuko.shared.domain.comment.repository.CommentRepository

/** 点赞([isLike] 为 true)或取消点赞，返回最新的投票状态与赞数。 */
class LikeCommentUseCase(private val repository: CommentRepository) {
    /**
     * One call both adds and removes a like, so callers pass the final state they want, not a
     * toggle.
     */
    suspend operator fun invoke(commentId: String, isLike: Boolean): Either<GenericError, CommentLikeResult> =
        repository.likeComment(commentId, isLike).mapLeftGenericError()
}
