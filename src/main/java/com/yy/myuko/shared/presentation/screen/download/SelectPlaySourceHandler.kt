/*
 * Switches to the chosen play source code and hides the source sheet, then reloads episodes. The
 * state update comes first, so the reload runs only after the new code is set.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectAction.SelectPlaySource

class SelectPlaySourceHandler(
    private val viewModel: DownloadSelectViewModel
) {
    suspend fun handle(action: SelectPlaySource) {
        viewModel.updateState { applySelectPlaySource(action, this) }
        viewModel.reloadEpisodes()
    }

    companion object {
        fun applySelectPlaySource(action: SelectPlaySource, state: DownloadSelectState): DownloadSelectState =
            state.copy(selectedSourceCode = action.code, showPlaySourceSheet = false)
    }
}
