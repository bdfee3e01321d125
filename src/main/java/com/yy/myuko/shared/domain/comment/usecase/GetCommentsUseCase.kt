/*
 * Loads one page of an episode's comments in the chosen order and maps any DomainError to
 * GenericError.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentPage
import com.yy.myuko.shared.domain.comment.repository.CommentRepository
import com.yy.myuko.shared.domain.comment.repository.CommentSortType

/** 取一页视频评论(顶层评论，各带前几条回复)。 */
class GetCommentsUseCase(private val repository: CommentRepository) {
    /**
     * pageSize defaults to 20. The parameter order differs from the repository, which takes
     * pageSize before sortBy, so named arguments keep calls correct.
     */
    suspend operator fun invoke(
        videoId: String,
        episodeNum: Int,
        page: Int,
        sortBy: CommentSortType,
        pageSize: Int = 20,
    ): Either<GenericError, CommentPage> =
        repository.getComments(videoId, episodeNum, page, pageSize, sortBy).mapLeftGenericError()
}
