/*
 * Loads one page of replies under a comment and maps DomainError to GenericError.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentPage
import com.yy.myuko.shared.domain.comment.repository.CommentRepository
import com.yy.myuko.shared.domain.comment.repository.CommentSortType

/** 取一条顶层评论的一页回复。 */
class GetCommentRepliesUseCase(private val repository: CommentRepository) {
    /**
     * pageSize defaults to 20. type is passed as the repository's sortBy, so CommentSortType.HOT
     * or NEW chooses the order of the replies.
     */
    suspend operator fun invoke(
        commentId: String,
        page: Int,
        type: CommentSortType,
        pageSize: Int = 20,
    ): Either<GenericError, CommentPage> =
        repository.getReplies(commentId, page, pageSize, type).mapLeftGenericError()
}
