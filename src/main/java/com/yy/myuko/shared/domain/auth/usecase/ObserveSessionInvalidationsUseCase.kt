/*
 * Turns the repository's pending-invalidation state into a stream of real invalidations for
 * collectors to handle and then acknowledge.
 */
package com.yy.myuko.shared.domain.auth.usecase

import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.auth.model.SessionInvalidation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * 服务端结束的会话：每个尚未确认的 [SessionInvalidation]。
 */
class ObserveSessionInvalidationsUseCase(
    private val repository: AuthSessionEventRepository,
) {
    /**
     * Null values of the pending state are dropped, so collectors only ever receive an actual
     * invalidation.
     */
    operator fun invoke(): Flow<SessionInvalidation> = repository.pendingSessionInvalidation.filterNotNull()
}
