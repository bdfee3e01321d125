/*
 * Handles a request to switch to another player. Choosing the player that is already active does
 * nothing. Otherwise a toast is shown, releasing the player pool is handed to launchInBackground
 * on Dispatchers.Main.immediate, and the catalog moves to a Loading state for the new player code.
 * The detail, the active player code and the current catalog are read from the snapshot before
 * mutating, so the Loading state carries the old values.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.core.system.launchInBackground
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class EpisodeSpecPlayerSelection(
    private val viewModel: EpisodeViewModel,
) {
    suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        action: EpisodeAction.SelectPlayer,
    ): ChangedState<EpisodeState> {
        val currentDetail = (state.snapshot.videoDetail as? VideoDetailState.Success)?.detail
        val currentPlayerCode = state.snapshot.activePlayerCode
        val currentPlayback = state.snapshot.currentCatalog
        return if (action.playerCode == currentPlayerCode) {
            state.noChange()
        } else {
            Toaster.show("切换中，请稍候")
            viewModel.launchInBackground(Dispatchers.Main.immediate, block = playerSwitchBackgroundBlock())
            // codecLineAutoSwitched is reset to false for the new player. The available player
            // codes fall back to an empty list whenever videoDetail is not Success.
            state.mutate { active ->
                active.copy(
                    // Catalog for the new player loads while the current one is kept as fallback
                    playCatalog = PlayCatalogState.Loading(
                        active.videoId,
                        action.playerCode,
                        currentDetail?.availablePlayerCodes ?: emptyList(),
                        currentPlayback,
                        currentPlayerCode,
                        true,
                    ),
                    codecLineAutoSwitched = false,
                )
            }
        }
    }

    /** The players of the old line are released (the Loading state above records it), as on a codec line switch. */
    private fun playerSwitchBackgroundBlock(): suspend CoroutineScope.() -> Unit = {
        viewModel.playerPool.releaseAll()
    }
}
