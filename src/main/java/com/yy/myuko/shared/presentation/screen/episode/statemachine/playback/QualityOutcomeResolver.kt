package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionOutcome
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Resolves a quality-selection request into an outcome and stores it into
 * the state snapshot in place of the pending request.
 */
internal class QualityOutcomeResolver(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Playing>,
        request: PlaybackQualitySelectionRequest,
    ): ChangedState<out PlaybackState> {
        // Resolution can suspend and uses the earlier snapshot, so the state may hold a different
        // request by the time mutate runs.
        val newOutcome = machine.resolveQualitySelectionOutcome(
            playing = state.snapshot,
            request = request,
        )
        return state.mutate {
            applyQualityOutcome(newOutcome, request, this)
        }
    }

    companion object {
        /**
         * Apply a resolved quality-selection outcome into the playing state.
         * Returns the snapshot unchanged if the request does not match (stale).
         */
        fun applyQualityOutcome(
            outcome: PlaybackQualitySelectionOutcome,
            request: PlaybackQualitySelectionRequest,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionRequest === request) {
                // Identity (===), not equality, decides which request is current: an equal but
                // newer request instance stays pending.
                playing.copy(
                    qualitySelectionRequest = null,
                    qualitySelectionOutcome = outcome,
                )
            } else {
                // Stale: the outcome is dropped and the newer request is resolved separately.
                playing
            }
    }
}
