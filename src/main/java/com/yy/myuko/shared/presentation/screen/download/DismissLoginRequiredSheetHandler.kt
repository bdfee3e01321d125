/*
 * Handles the dismiss action for the login-required sheet by clearing its visibility flag in
 * screen state.
 */
package com.yy.myuko.shared.presentation.screen.download

private class DismissLoginRequiredSheetHandler(
    private val viewModel: DownloadSelectViewModel,
) {
    suspend fun handle(action: DownloadSelectAction.DismissLoginRequiredSheet) {
        viewModel.updateState { copy(showLoginRequiredSheet = false) }
    }
}
