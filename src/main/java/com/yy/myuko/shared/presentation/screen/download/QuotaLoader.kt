/*
 * Loads the download quota into screen state, then asks the view model to load exchange data.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.download.model.DownloadQuota

private class QuotaLoader(
    private val viewModel: DownloadSelectViewModel,
) {
    private suspend fun load() {
        // Only a successful result touches state; a failure keeps the previous quota.
        viewModel.getDownloadQuotaUseCase().onRight { quota ->
            viewModel.updateState { reduceQuotaLoaded(quota, it) }
        }

        // Runs whether or not the quota load succeeded.
        viewModel.dispatchAction(DownloadSelectAction.LoadExchangeData)
    }

    companion object {
        /**
         * Pure reducer that replaces only the quota field and leaves the rest of the state
         * unchanged.
         */
        fun reduceQuotaLoaded(
            quota: DownloadQuota,
            s: DownloadSelectState,
        ): DownloadSelectState {
            return s.copy(quota = quota)
        }
    }
}
