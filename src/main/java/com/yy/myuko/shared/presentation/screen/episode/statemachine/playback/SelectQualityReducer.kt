package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Playing].
 *
 * Stores user quality intent for the player to apply. Does not execute quality switch logic
 * directly.
 */
internal class SelectQualityReducer {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Playing>,
        action: PlaybackAction.SelectQuality,
    ): ChangedState<PlaybackState> {
        // No player call happens here. Dropping the old error and notice stops results of an
        // earlier switch from showing against this new request.
        return state.mutate {
            // A new request also clears the two neighbouring quality fields.
            copy(
                qualitySwitchError = null,
                qualityRequest = action.request,
                qualitySwitchNotice = null,
            )
        }
    }
}
