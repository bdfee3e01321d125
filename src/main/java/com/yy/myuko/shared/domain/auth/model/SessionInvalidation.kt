package com.yy.myuko.shared.domain.auth.model

/**
 * A session ended by the server rather than by the user; kept until the app acknowledges it.
 */
data class SessionInvalidation(val reason: SessionInvalidationReason)

enum class SessionInvalidationReason {
    /** The server rejected the refresh token. */
    RefreshRejected,
}
