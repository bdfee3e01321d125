/*
 * Lists the outcomes a playback recovery step can return, as a sealed hierarchy so a when over it
 * is checked for exhaustiveness.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

sealed interface RecoveryDecision {
    data object ReResolve : RecoveryDecision

    data class SwitchLine(
        val playerCode: String,
    ) : RecoveryDecision

    data object AdGateRetry : RecoveryDecision

    data object LoginRequired : RecoveryDecision

    /**
     * Failures, each with a message; grouping them under Fail lets a when handle every failure
     * kind in one branch.
     */
    sealed interface Fail : RecoveryDecision {
        data class Source(
            val message: String,
        ) : Fail

        data class Unavailable(
            val message: String,
        ) : Fail

        data class VipRequired(
            val message: String,
        ) : Fail

        data class Playback(
            val message: String,
        ) : Fail
    }
}
