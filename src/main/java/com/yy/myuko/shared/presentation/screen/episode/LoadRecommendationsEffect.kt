/*
 * Requests page "0" with a limit of nine videos, maps them to film UI models and dispatches a
 * SetRecommendations action; failures are only logged as warnings.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.main.home.mapper.toFilmUiModel
import com.freeletics.flowredux2.State

class LoadRecommendationsEffect(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(state: State<EpisodeState.Active>) {
        // Skips the request whenever the state already holds recommendations.
        if (state.snapshot.recommendations.isNotEmpty()) return
        viewModel.getRecommendationsUseCase(page = "0", limit = 9)
            .onRight { result ->
                viewModel.dispatchAction(
                    EpisodeAction.SetRecommendations(result.videos.map { it.toFilmUiModel() }),
                )
            }
            .onLeft { error ->
                viewModel.logger.w { "loadRecommendations: failed: ${error.message}" }
            }
    }
}
