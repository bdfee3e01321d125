/*
 * Handles a granted privilege by hiding the quota-exhausted sheet at once, then refreshing quota
 * and cache list in a background coroutine.
 */
package com.yy.myuko.shared.presentation.screen.download

import kotlinx.coroutines.launch

class PrivilegeGrantedHandler(
    private val model: DownloadSelectViewModel,
) {
    suspend operator fun invoke(action: DownloadSelectAction.PrivilegeGranted) {
        model.updateState(::dismissQuotaExhaustedSheet)
        // launch does not wait, so invoke returns before the refresh ends; the launched
        // coroutine's own scope is passed in.
        model.backgroundScope.launch { model.refreshQuotaAndCacheList(this) }
    }

    companion object {
        private fun dismissQuotaExhaustedSheet(s: DownloadSelectState): DownloadSelectState =
            s.copy(showQuotaExhaustedSheet = false)
    }
}
