/*
 * Deletes a comment by id and converts the repository's DomainError into the GenericError that
 * callers handle.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentRepository

/** 删除自己的评论。 */
class DeleteCommentUseCase(private val repository: CommentRepository) {
    suspend operator fun invoke(commentId: String): Either<GenericError, Unit> =
        repository.deleteComment(commentId).mapLeftGenericError()
}
