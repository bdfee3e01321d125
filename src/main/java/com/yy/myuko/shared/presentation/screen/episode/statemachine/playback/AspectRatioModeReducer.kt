/*
 * Handles an aspect ratio change while playing: it pushes the new mode, paired with the current
 * speed, to the player through the machine, then stores the mode in the Playing state.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Playing].
 *
 * Updates aspect ratio mode immediately through player settings side effect.
 */
internal class AspectRatioModeReducer(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Playing>,
        action: PlaybackAction.SetAspectRatioMode,
    ): ChangedState<PlaybackState> {
        // If this call throws, the state keeps the old mode.
        machine.onApplyPlayerSettings(state.snapshot.playbackSpeed, action.mode)
        return state.mutate {
            copy(
                aspectRatioMode = action.mode,
            )
        }
    }
}
