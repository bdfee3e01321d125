/*
 * Forwards the acknowledgement to the session-event repository; it is the counterpart of
 * ObserveSessionInvalidationsUseCase, which emits what is still pending there.
 */
package com.yy.myuko.shared.domain.auth.usecase

import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.auth.model.SessionInvalidation

/**
 * 确认已处理 [SessionInvalidation]，使其不再被观察到。
 */
class AcknowledgeSessionInvalidationUseCase(
    private val repository: AuthSessionEventRepository,
) {
    operator fun invoke(invalidation: SessionInvalidation) {
        repository.acknowledgeSessionInvalidation(invalidation)
    }
}
