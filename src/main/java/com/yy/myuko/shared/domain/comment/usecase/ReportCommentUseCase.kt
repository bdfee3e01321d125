/*
 * Files a report on a comment through the repository and maps DomainError to GenericError.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentRepository
import com.yy.myuko.shared.domain.report.ContentReportResult

/** 举报评论，可同时拉黑作者；结果说明举报与拉黑各自是否成功。 */
class ReportCommentUseCase(private val repository: CommentRepository) {
    /**
     * reason and description are not trimmed or checked here; they reach the repository exactly as
     * given.
     */
    suspend operator fun invoke(
        commentId: String,
        reason: String,
        description: String,
        blockUser: Boolean,
    ): Either<GenericError, ContentReportResult> =
        repository.reportComment(commentId, reason, description, blockUser).mapLeftGenericError()
}
