/*
 * Passes the session id and paging straight through to the repository's getMessages.
 */
package com.yy.myuko.shared.domain.notification.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.notification.NotificationRepository
import com.yy.myuko.shared.domain.notification.error.NotificationError
import com.yy.myuko.shared.domain.notification.model.MessageListResult
import com.yy.myuko.shared.domain.notification.model.NoticePayload

/** One page of a session's messages, newest first. */
class GetMessagesUseCase(
    private val repository: NotificationRepository,
) {
    /**
     * The defaults ask for the first page of 20. Neither value is range-checked here, and failures
     * arrive as a NotificationError on the Left.
     */
    suspend operator fun invoke(
        sessionId: String,
        page: Int = 1,
        pageSize: Int = 20,
    ): Either<NotificationError, MessageListResult<out NoticePayload>> =
        repository.getMessages(sessionId, page, pageSize)
}
