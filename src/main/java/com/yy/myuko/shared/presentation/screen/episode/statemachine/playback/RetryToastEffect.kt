/*
 * Counts consecutive retryable failures each time this effect runs in an Error state, and shows a
 * toast once the shared counter reaches five.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.State
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Error].
 *
 * Emits retry hint toast after too many consecutive retryable failures.
 */
internal class RetryToastEffect(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(state: State<PlaybackState.Error>) {
        if (state.snapshot is PlaybackState.Error.Retryable) {
            machine.consecutiveRetryCount += 1
            // The fifth failure shows the toast, and so does each later one until a reset zeroes
            // the counter; other error kinds leave the counter unchanged.
            if (machine.consecutiveRetryCount >= 5) {
                machine.toaster.show("\u591a\u6b21\u91cd\u8bd5\u5931\u8d25\uff0c\u5efa\u8bae\u5207\u6362\u7ebf\u8def")
            }
        }
    }
}
