/*
 * Implements the domain feedback repository on top of FeedbackApi. Each method builds the request
 * model from domain input and calls the matching API method. A Right result is mapped to domain
 * types with the mapper functions, and a Left is left untouched. The class holds no state, so its
 * methods can be called in any order.
 */
package com.yy.myuko.shared.data.feedback

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.feedback.api.FeedbackApi
import com.yy.myuko.shared.data.feedback.mapper.toDomain
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyRequest
import com.yy.myuko.shared.data.feedback.model.FeedbackSubmitRequest
import com.yy.myuko.shared.domain.feedback.FeedbackRepository
import com.yy.myuko.shared.domain.feedback.model.FeedbackListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackReplyListResult
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.domain.feedback.model.ReplyFeedbackInput
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput

/**
 * Errors keep the DomainError type from FeedbackApi; nothing is remapped here.
 */
class FeedbackRepositoryImpl(
    private val feedbackApi: FeedbackApi,
) : FeedbackRepository {

    /**
     * Each type item becomes a FeedbackType built from its id and name; an absent types list
     * decodes as empty and yields an empty list.
     */
    override suspend fun fetchTypes(): Either<DomainError, List<FeedbackType>> =
        feedbackApi.fetchTypes().map { data -> data.types.map { FeedbackType(it.id, it.name) } }

    /**
     * The video context fields stay null when input.context is null, so plain feedback carries no
     * video data.
     */
    override suspend fun submit(input: SubmitFeedbackInput): Either<DomainError, Unit> =
        feedbackApi.submit(
            FeedbackSubmitRequest(
                typeId = input.id,
                content = input.content,
                source = input.source,
                sourcePage = input.sourcePage,
                videoId = input.context?.videoId,
                playerCode = input.context?.playerCode,
                episodeNum = input.context?.episodeNum,
                episodeName = input.context?.episodeName,
            ),
        )

    override suspend fun fetchList(page: Int, pageSize: Int): Either<DomainError, FeedbackListResult> =
        feedbackApi.fetchList(page, pageSize).map { it.toDomain() }

    /**
     * The same request model serves both replies and reply; here content keeps its empty default
     * and page picks the page.
     */
    override suspend fun fetchReplies(feedbackId: String, page: Int): Either<DomainError, FeedbackReplyListResult> =
        feedbackApi.fetchReplies(FeedbackReplyRequest(feedbackId = feedbackId, page = page)).map { it.toDomain() }

    override suspend fun reply(input: ReplyFeedbackInput): Either<DomainError, Unit> =
        feedbackApi.reply(FeedbackReplyRequest(feedbackId = input.id, content = input.content))
}
