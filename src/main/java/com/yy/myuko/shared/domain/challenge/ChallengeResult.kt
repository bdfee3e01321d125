package com.yy.myuko.shared.domain.challenge

/**
 * How a challenge ended: solved with a token for the retried request, expired, or given up.
 */
sealed interface ChallengeResult {
    data class Success(val token: String) : ChallengeResult

    data object Expired : ChallengeResult

    data object Cancelled : ChallengeResult
}
