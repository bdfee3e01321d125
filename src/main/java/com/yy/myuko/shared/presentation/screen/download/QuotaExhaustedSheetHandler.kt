/*
 * Shows the quota-exhausted sheet by setting its flag in state. Nothing here clears the flag, and
 * repeating the action leaves state unchanged.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectAction.ShowQuotaExhaustedSheet

class QuotaExhaustedSheetHandler(
    private val viewModel: DownloadSelectViewModel
) {
    suspend fun handle(action: ShowQuotaExhaustedSheet) {
        viewModel.updateState { applyQuotaExhaustedSheet(this) }
    }

    companion object {
        fun applyQuotaExhaustedSheet(state: DownloadSelectState): DownloadSelectState =
            state.copy(showQuotaExhaustedSheet = true)
    }
}
