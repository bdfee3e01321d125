/*
 * Starts a background exchange data load unless one is already running, and marks state as loading
 * before it starts.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectAction.LoadExchangeData
import kotlinx.coroutines.launch

class LoadExchangeDataHandler(
    private val viewModel: DownloadSelectViewModel
) {
    suspend fun handle(action: LoadExchangeData) {
        val currentState = viewModel.state.value
        if (currentState.isExchangeDataLoading) return
        viewModel.updateState { applyExchangeLoading(this) }

        // handle returns before the data arrives; the loading flag is cleared later by
        // UpdateExchangeData or by the loader's error path.
        viewModel.backgroundScope.launch {
            ExchangeDataLoader(viewModel).load(this)
        }
    }

    companion object {
        fun applyExchangeLoading(state: DownloadSelectState): DownloadSelectState =
            state.copy(isExchangeDataLoading = true, exchangeDataErrorMessage = null)
    }
}
