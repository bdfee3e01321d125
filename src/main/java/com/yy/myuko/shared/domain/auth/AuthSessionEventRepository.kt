package com.yy.myuko.shared.domain.auth

import com.yy.myuko.shared.domain.auth.model.SessionInvalidation
import kotlinx.coroutines.flow.StateFlow

/**
 * Session invalidations waiting for the app to send the user back to login.
 */
interface AuthSessionEventRepository {
    val pendingSessionInvalidation: StateFlow<SessionInvalidation?>

    fun acknowledgeSessionInvalidation(invalidation: SessionInvalidation)
}
