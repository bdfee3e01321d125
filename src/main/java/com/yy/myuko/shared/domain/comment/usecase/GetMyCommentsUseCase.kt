/*
 * Pages through the signed-in user's own comments and converts DomainError into GenericError.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentPage
import com.yy.myuko.shared.domain.comment.repository.CommentRepository

/** 取当前用户发表过的评论(新的在前)。 */
class GetMyCommentsUseCase(private val repository: CommentRepository) {
    /**
     * Requests 20 per page unless pageSize is given, the same default as the other comment list
     * use cases.
     */
    suspend operator fun invoke(page: Int, pageSize: Int = 20): Either<GenericError, CommentPage> =
        repository.getMyComments(page, pageSize).mapLeftGenericError()
}
