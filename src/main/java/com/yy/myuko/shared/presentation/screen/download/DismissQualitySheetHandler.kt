/*
 * Handles the dismiss action by replacing the view model state with a copy whose qualitySheet is
 * null, which closes the quality sheet.
 */
package com.yy.myuko.shared.presentation.screen.download

class DismissQualitySheetHandler(
    private val model: DownloadSelectViewModel,
) {
    suspend operator fun invoke(action: DownloadSelectAction.DismissQualitySheet) {
        model.updateState(::clearState)
    }

    companion object {
        private fun clearState(state: DownloadSelectState): DownloadSelectState =
            state.copy(qualitySheet = null)
    }
}
