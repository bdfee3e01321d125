/*
 * Treats a start-playback action in an error state as a retry: with a selection it replaces the
 * state with AdPending marked with the Retry cause, and without one it falls back to Idle.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause

/**
 * Runs only in [PlaybackState.Error].
 *
 * Handles [PlaybackAction.StartPlayback] as a retry entry.
 */
internal class RetryFromErrorReducer {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Error>,
        action: PlaybackAction.StartPlayback,
    ): ChangedState<PlaybackState> {
        // Without a selection there is nothing to retry, so the state drops to Idle.
        val selection = state.snapshot.selection ?: return state.override { errorToIdle(this) }
        return state.override {
            retryToAdPending(selection = selection, cause = ResolveCause.Retry, current = this)
        }
    }

    companion object {
        fun errorToIdle(current: PlaybackState.Error): PlaybackState.Idle {
            return PlaybackState.Idle(selection = null)
        }

        fun retryToAdPending(
            selection: EpisodeSelection,
            cause: ResolveCause,
            current: PlaybackState.Error,
        ): PlaybackState.AdPending {
            // Only selection and cause are set, and every other AdPending field takes its default,
            // unlike the VIP path, which copies speed, mode and quality from the error.
            return PlaybackState.AdPending(
                selection = selection,
                cause = cause,
            )
        }
    }
}
