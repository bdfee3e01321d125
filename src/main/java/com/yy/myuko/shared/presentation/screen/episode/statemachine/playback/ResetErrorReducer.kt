/*
 * Leaves the error state on an explicit reset: it zeroes the machine's consecutive retry counter
 * and replaces the whole state with Idle, keeping only the selection.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Error].
 *
 * Handles explicit reset from error. Clears retry counter and returns to [PlaybackState.Idle].
 */
internal class ResetErrorReducer(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Error>,
        action: PlaybackAction.Reset,
    ): ChangedState<PlaybackState> {
        // Zeroing here restarts the count that RetryToastEffect uses to decide when to show its
        // toast.
        machine.consecutiveRetryCount = 0
        return state.override { clearErrorToIdle(this) }
    }

    companion object {
        /**
         * Every field but selection is dropped, and a null selection stays null.
         */
        fun clearErrorToIdle(current: PlaybackState.Error): PlaybackState.Idle {
            return PlaybackState.Idle(selection = current.selection)
        }
    }
}
