/*
 * Declares the backend calls behind the feedback use cases: listing types, submitting, paging
 * one's own feedback and its replies, and replying.
 */
package com.yy.myuko.shared.domain.feedback

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.feedback.model.FeedbackListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackReplyListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.domain.feedback.model.ReplyFeedbackInput
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput

/**
 * The user's feedback threads; failures arrive as a DomainError in Either, not as exceptions.
 */
interface FeedbackRepository {
    suspend fun fetchTypes(): Either<DomainError, List<FeedbackType>>

    suspend fun submit(input: SubmitFeedbackInput): Either<DomainError, Unit>

    /**
     * page and pageSize are taken as given; GetFeedbackListUseCase always passes 20.
     */
    suspend fun fetchList(page: Int, pageSize: Int): Either<DomainError, FeedbackListResult>

    /**
     * Unlike fetchList, the caller gives no page size here.
     */
    suspend fun fetchReplies(feedbackId: String, page: Int): Either<DomainError, FeedbackReplyListResult>

    /**
     * The reply is attached to the feedback named by input.id.
     */
    suspend fun reply(input: ReplyFeedbackInput): Either<DomainError, Unit>
}
