package com.yy.myuko.shared.domain.notification.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.notification.NotificationRepository
import com.yy.myuko.shared.domain.notification.error.NotificationError
import com.yy.myuko.shared.domain.notification.model.MsgCenterData

/** The message-centre overview: the fixed grid sessions and the dynamic ones. */
class GetSessionsUseCase(
    private val repository: NotificationRepository,
) {
    suspend operator fun invoke(): Either<NotificationError, MsgCenterData> = repository.getHomeSessions()
}
