package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.State
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Relays an outstanding quality-selection request observed on the Playing
 * state into the [PlaybackStateMachine.qualitySelectionRequests] flow.
 * The playing state itself is unchanged.
 */
internal class QualityRequestRelay(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(state: State<PlaybackState.Playing>) {
        val qualitySelectionRequest = state.snapshot.qualitySelectionRequest
        // Nothing is emitted while no request is pending; the request stays in the snapshot until
        // the resolver replaces it with an outcome.
        if (qualitySelectionRequest != null) {
            machine.qualitySelectionRequests.emit(qualitySelectionRequest)
        }
    }
}
