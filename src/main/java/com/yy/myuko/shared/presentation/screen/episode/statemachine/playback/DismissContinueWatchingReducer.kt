/*
 * Handles dismissing the continue-watching prompt. Unlike accepting it, this does not seek, so the
 * player position stays where it is and only the resolution becomes Completed.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

class DismissContinueWatchingReducer {
    suspend operator fun invoke(state: ChangeableState<PlaybackState.Playing>, watching: PlaybackAction.DismissContinueWatching): ChangedState<PlaybackState> {
        val current = state.snapshot
        // Only a prompt that is AwaitingDecision can be dismissed; any other resolution returns
        // noChange, so duplicate dismissals do nothing.
        if (current.continueWatchingResolution !is ContinueWatchingResolution.AwaitingDecision) return state.noChange()
        return state.mutate { resolveCompleted(this) }
    }

    companion object {
        fun resolveCompleted(playing: PlaybackState.Playing): PlaybackState.Playing = playing.copy(continueWatchingResolution = ContinueWatchingResolution.Completed)
    }
}
