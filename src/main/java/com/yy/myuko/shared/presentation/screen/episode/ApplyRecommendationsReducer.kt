/*
 * Replaces the recommendation list of the active episode state with the films carried by a
 * SetRecommendations action.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

class ApplyRecommendationsReducer {
    suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        recommendations: EpisodeAction.SetRecommendations,
    ): ChangedState<out EpisodeState> =
        state.mutate { applyRecommendations(recommendations, this) }

    companion object {
        fun applyRecommendations(
            recommendations: EpisodeAction.SetRecommendations,
            active: EpisodeState.Active,
        ): EpisodeState.Active =
            active.copy(recommendations = recommendations.films)
    }
}
