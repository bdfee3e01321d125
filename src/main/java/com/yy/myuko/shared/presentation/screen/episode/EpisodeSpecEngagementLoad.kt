/*
 * Loads engagement data for the active video and applies it to the episode state. The use case is
 * queried with a one-element list holding the snapshot's videoId, and only a returned entry with
 * that same id is applied. A failure or a missing match leaves the state unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class EpisodeSpecEngagementLoad(
    private val viewModel: EpisodeViewModel,
) {
    suspend fun invoke(state: ChangeableState<EpisodeState.Active>): ChangedState<EpisodeState> {
        return viewModel.getVideoDetailEngagementUseCase
            .invoke(listOf(state.snapshot.videoId))
            .fold(
                ifLeft = { error ->
                    viewModel.logger.w { "getVideoDetailEngagement failed: ${error.message}" }
                    state.noChange()
                },
                ifRight = { engagement ->
                    val matchedEngagement = engagement.firstOrNull { it.videoId == state.snapshot.videoId }
                    if (matchedEngagement == null) {
                        // An empty result, or one holding only entries for other video ids, ends
                        // here with no change.
                        state.noChange()
                    } else {
                        state.mutate {
                            withVideoDetailEngagement(matchedEngagement)
                        }
                    }
                },
            )
    }
}
