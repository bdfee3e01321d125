/*
 * Toggles the like on one episode item of the active episode's video. After the online-interaction
 * guard, it calls the use case with the video id, episode number and player code. On success the
 * returned status is folded into the state; on failure it logs a warning, shows the error and
 * keeps the state.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.shared.domain.episode.model.EpisodeItemLikeStatus

internal class ToggleEpisodeItemLikeSpec(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.ToggleEpisodeItemLike,
    ): ChangedState<EpisodeState> {
        if (viewModel.interceptUnavailableOnlineInteraction(state.snapshot)) {
            return state.noChange()
        }
        val episodeNum = action.episodeNum
        // Episode numbers of zero or below are rejected before any call and leave the state
        // unchanged.
        if (episodeNum <= 0) return state.noChange()

        val result = viewModel.toggleEpisodeItemLikeUseCase(
            state.snapshot.videoId,
            episodeNum,
            action.playerCode,
        )
        return result.fold(
            ifLeft = { error ->
                viewModel.logger.w { "toggleEpisodeItemLike failed: episodeNum=$episodeNum error=$error" }
                Toaster.show(error.message)
                state.noChange()
            },
            ifRight = { status ->
                state.mutate { applyToggleEpisodeItemLikeResult(status) }
            },
        )
    }

    /**
     * Keeps the mutate lambda to one step; the change itself is made by
     * withToggleEpisodeItemLikeResult.
     */
    private fun EpisodeState.Active.applyToggleEpisodeItemLikeResult(
        status: EpisodeItemLikeStatus,
    ): EpisodeState.Active = withToggleEpisodeItemLikeResult(status)
}
