/*
 * Handles a speed change while playing: it sends the new speed, paired with the current aspect
 * ratio mode, to the player through the machine, then stores the speed in the Playing state.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Playing].
 *
 * Applies user-selected playback speed immediately via side effect, then updates state.
 */
internal class PlaybackSpeedReducer(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Playing>,
        action: PlaybackAction.SetPlaybackSpeed,
    ): ChangedState<PlaybackState> {
        // If this call throws, the state keeps the old speed.
        machine.onApplyPlayerSettings(action.speed, state.snapshot.aspectRatioMode)
        return state.mutate {
            copy(
                playbackSpeed = action.speed,
            )
        }
    }
}
