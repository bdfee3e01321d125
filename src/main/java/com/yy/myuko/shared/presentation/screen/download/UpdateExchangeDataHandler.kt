/*
 * Stores the loaded plans, groups and coin balance in state and ends the loading phase.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectAction.UpdateExchangeData

class UpdateExchangeDataHandler(
    private val viewModel: DownloadSelectViewModel
) {
    suspend fun handle(action: UpdateExchangeData) {
        viewModel.updateState { applyExchangeData(action, this) }
    }

    companion object {
        /**
         * The error message is cleared too, so a successful load hides an earlier failure; all
         * three data fields are replaced, not merged.
         */
        fun applyExchangeData(action: UpdateExchangeData, state: DownloadSelectState): DownloadSelectState =
            state.copy(
                exchangePlans = action.plans,
                exchangeGroups = action.exchangeGroups,
                coinBalance = action.coinBalance,
                isExchangeDataLoading = false,
                exchangeDataErrorMessage = null
            )
    }
}
