/*
 * Handles the dismiss action for the quota-exhausted sheet by clearing its visibility flag in
 * screen state.
 */
package com.yy.myuko.shared.presentation.screen.download

private class DismissQuotaExhaustedSheetHandler(
    private val viewModel: DownloadSelectViewModel,
) {
    suspend fun handle(action: DownloadSelectAction.DismissQuotaExhaustedSheet) {
        viewModel.updateState { copy(showQuotaExhaustedSheet = false) }
    }
}
