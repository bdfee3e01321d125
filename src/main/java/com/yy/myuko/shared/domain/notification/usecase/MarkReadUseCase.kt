/*
 * Thin wrapper that hands session-wide read marking to the repository.
 */
package com.yy.myuko.shared.domain.notification.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.notification.NotificationRepository
import com.yy.myuko.shared.domain.notification.error.NotificationError

/** Marks every message of a session read. */
class MarkReadUseCase(
    private val repository: NotificationRepository,
) {
    /**
     * Returns the repository's result as is; Right Unit means done.
     */
    suspend fun markSession(sessionId: String): Either<NotificationError, Unit> = repository.markSessionRead(sessionId)
}
