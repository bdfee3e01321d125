/*
 * Toggles the like on the active video through the toggle-like use case. The likeState from before
 * the call is captured, so a failure can be reverted to it through withToggleVideoLikeError after
 * logging and showing the error message as a toast. A success applies the returned status.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster

internal class EpisodeSpecToggleLike(
    private val viewModel: EpisodeViewModel,
) {
    suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.ToggleVideoLike,
    ): ChangedState<EpisodeState> {
        return when {
            // Blocked online interactions return without calling the use case. While likeState
            // reports isLoading, repeated taps also start no further toggle.
            viewModel.interceptUnavailableOnlineInteraction(state.snapshot) -> state.noChange()
            state.snapshot.likeState.isLoading -> state.noChange()
            else -> {
                val likeState = state.snapshot.likeState
                viewModel.toggleLikeUseCase
                    .invoke(
                        videoId = state.snapshot.videoId,
                    )
                    .fold(
                        ifLeft = { error ->
                            viewModel.logger.w { "toggleLike failed: error=$error" }
                            Toaster.show(error.message)
                            state.mutate {
                                withToggleVideoLikeError(likeState)
                            }
                        },
                        ifRight = { status ->
                            state.mutate {
                                withToggleVideoLikeResult(status)
                            }
                        },
                    )
            }
        }
    }
}
