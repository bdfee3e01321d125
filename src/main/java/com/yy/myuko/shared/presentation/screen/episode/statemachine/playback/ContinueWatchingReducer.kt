/*
 * Looks up a continue-watching prompt for the episode now playing and records the outcome in the
 * Playing state: a pending decision when a prompt exists, and completed otherwise.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * Runs only in [PlaybackState.Playing].
 *
 * Decides whether playback should prompt continue-watching or be considered resolved.
 * Produces [ContinueWatchingResolution.AwaitingDecision] when a prompt is available.
 */
internal class ContinueWatchingReducer(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Playing>,
    ): ChangedState<PlaybackState> {
        val current = state.snapshot
        // The key combines the current selection with the machine's video id, so the lookup is
        // scoped to this episode.
        val key = current.selection.toEpisodeKey(machine.videoId)
        return run {
            val prompt = machine.resolveContinueWatchingUseCase(key)
            // A null prompt means there is nothing to offer, so the resolution is settled at once.
            val resolution = if (prompt == null) {
                ContinueWatchingResolution.Completed
            } else {
                ContinueWatchingResolution.AwaitingDecision(prompt)
            }
            return state.mutate {
                copy(
                    continueWatchingResolution = resolution,
                )
            }
        }
    }
}
