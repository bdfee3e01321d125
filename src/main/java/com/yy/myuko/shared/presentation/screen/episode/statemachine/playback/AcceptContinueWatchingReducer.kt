/*
 * Handles accepting the continue-watching prompt. It seeks the player to the prompt's stored
 * position, then sets the Playing state's resolution to Completed.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

class AcceptContinueWatchingReducer(private val playbackStateMachine: PlaybackStateMachine) {
    suspend operator fun invoke(state: ChangeableState<PlaybackState.Playing>, watching: PlaybackAction.AcceptContinueWatching): ChangedState<PlaybackState> {
        // Any other resolution means the prompt was already answered or never shown, so a repeated
        // accept neither seeks nor changes state.
        val decision = state.snapshot.continueWatchingResolution as? ContinueWatchingResolution.AwaitingDecision ?: return state.noChange()
        playbackStateMachine.onSkipTo(decision.prompt.positionMs)
        return state.mutate { resolveCompleted(this) }
    }

    companion object {
        fun resolveCompleted(playing: PlaybackState.Playing): PlaybackState.Playing = playing.copy(continueWatchingResolution = ContinueWatchingResolution.Completed)
    }
}
