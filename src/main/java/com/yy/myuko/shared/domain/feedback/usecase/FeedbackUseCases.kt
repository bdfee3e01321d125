/*
 * Five thin use cases, each making one repository call. Each maps a DomainError to FeedbackError
 * through toFeedbackError, and none checks or changes its input or result.
 */
package com.yy.myuko.shared.domain.feedback.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.feedback.FeedbackRepository
import com.yy.myuko.shared.domain.feedback.error.FeedbackError
import com.yy.myuko.shared.domain.feedback.model.FeedbackListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackReplyListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.domain.feedback.model.ReplyFeedbackInput
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput

/** 获取可选的反馈类型。 */
class GetFeedbackTypesUseCase(private val repository: FeedbackRepository) {
    /**
     * The types list is returned as the repository gives it, including when it is empty.
     */
    suspend operator fun invoke(): Either<FeedbackError, List<FeedbackType>> =
        repository.fetchTypes().mapLeft { it.toFeedbackError() }
}

/** 提交一条反馈。 */
class SubmitFeedbackUseCase(private val repository: FeedbackRepository) {
    /**
     * The input, including a null context, is passed to the repository unchanged.
     */
    suspend operator fun invoke(input: SubmitFeedbackInput): Either<FeedbackError, Unit> =
        repository.submit(input).mapLeft { it.toFeedbackError() }
}

/** 分页获取我的反馈，每页 20 条。 */
class GetFeedbackListUseCase(private val repository: FeedbackRepository) {
    /**
     * The page size is fixed here, so callers give only a page number.
     */
    suspend operator fun invoke(page: Int): Either<FeedbackError, FeedbackListResult> =
        repository.fetchList(page, PAGE_SIZE).mapLeft { it.toFeedbackError() }

    /**
     * Every page request made through this use case asks for 20 items.
     */
    private companion object {
        const val PAGE_SIZE = 20
    }
}

/** 分页获取一条反馈的回复（按时间升序）。 */
class GetFeedbackRepliesUseCase(private val repository: FeedbackRepository) {
    /**
     * Page size is left to the repository, since only the feedback id and page are passed.
     */
    suspend operator fun invoke(feedbackId: String, page: Int): Either<FeedbackError, FeedbackReplyListResult> =
        repository.fetchReplies(feedbackId, page).mapLeft { it.toFeedbackError() }
}

/** 对反馈追问。 */
class ReplyFeedbackUseCase(private val repository: FeedbackRepository) {
    /**
     * The reply input is forwarded unchanged.
     */
    suspend operator fun invoke(input: ReplyFeedbackInput): Either<FeedbackError, Unit> =
        repository.reply(input).mapLeft { it.toFeedbackError() }
}

/**
 * A rejected token means the user is not signed in; anything else is shown as a generic error.
 */
internal fun DomainError.toFeedbackError(): FeedbackError = when (this) {
    // Only Unauthorized maps to UserNotLoggedIn. Every other DomainError becomes Generic, carrying
    // toGenericError's result.
    DomainError.Network.Unauthorized -> FeedbackError.UserNotLoggedIn
    else -> FeedbackError.Generic(toGenericError())
}
