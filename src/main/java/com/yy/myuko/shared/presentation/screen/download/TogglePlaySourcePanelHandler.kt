/*
 * Flips showPlaySourcePanel on each toggle action, computing it from the state handed to
 * updateState, so two toggles in a row restore the original visibility.
 */
package com.yy.myuko.shared.presentation.screen.download

class TogglePlaySourcePanelHandler(
    private val model: DownloadSelectViewModel,
) {
    suspend operator fun invoke(action: DownloadSelectAction.TogglePlaySourcePanel) {
        model.updateState(::togglePlaySourcePanel)
    }

    companion object {
        private fun togglePlaySourcePanel(state: DownloadSelectState): DownloadSelectState =
            state.copy(showPlaySourcePanel = !state.showPlaySourcePanel)
    }
}
