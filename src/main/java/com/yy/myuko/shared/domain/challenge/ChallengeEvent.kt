package com.yy.myuko.shared.domain.challenge

/**
 * A challenge the server asked for (HTTP 419), handed to the overlay that lets the user solve it.
 */
data class ChallengeEvent(
    val challengeId: String,
    val challengeType: String,
)
