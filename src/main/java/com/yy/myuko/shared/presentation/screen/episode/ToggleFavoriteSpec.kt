/*
 * Toggles whether the active episode's video is a favorite. It reads the current favorite state
 * from the snapshot and calls the use case with the current flag and favorite id. It then shows a
 * toast and mutates the state, either through the error handler or with the new state the use case
 * returns.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastConfig
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPosition
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.succeed

internal class ToggleFavoriteSpec(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.ToggleFavorite,
    ): ChangedState<EpisodeState> {
        if (viewModel.interceptUnavailableOnlineInteraction(state.snapshot)) {
            return state.noChange()
        }
        val currentState = state.snapshot.favoriteState
        // While a favorite request is marked loading, a repeated toggle is ignored rather than
        // sent twice.
        if (currentState.isLoading) return state.noChange()
        // This is captured before the call, so the result is applied against the value the toggle
        // started from.
        val wasFavorited = currentState.isFavorited

        // The second parameter of the use case is left at its default value.
        val result = viewModel.toggleFavoriteUseCase(
            videoId = state.snapshot.videoId,
            isCurrentlyFavorited = currentState.isFavorited,
            favoriteId = currentState.favoriteId,
        )

        return result.fold(
            ifLeft = { error ->
                Toaster.show(error.message)
                state.mutate { applyToggleFavoriteError(currentState) }
            },
            ifRight = { newState ->
                val message = if (newState.isFavorited) "\u5DF2\u6536\u85CF" else "\u5DF2\u53D6\u6D88\u6536\u85CF"
                Toaster.succeed(
                    text = message,
                    config = ToastConfig(position = ToastPosition.Center),
                )
                state.mutate { withToggleFavoriteResult(newState, wasFavorited) }
            },
        )
    }

    private fun EpisodeState.Active.applyToggleFavoriteError(
        currentState: FavoriteUiState,
    ): EpisodeState.Active = withToggleFavoriteError(currentState)
}
