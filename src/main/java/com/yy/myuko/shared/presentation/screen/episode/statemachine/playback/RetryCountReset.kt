package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.State
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Resets the consecutive retry counter while playback is in the Playing state.
 */
internal class RetryCountReset(
    private val machine: PlaybackStateMachine,
) {
    /**
     * The state is only the trigger; the counter lives on the machine.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(state: State<PlaybackState.Playing>) {
        // Reaching Playing resets the count, so later failures start retrying from zero.
        machine.consecutiveRetryCount = 0
    }
}
