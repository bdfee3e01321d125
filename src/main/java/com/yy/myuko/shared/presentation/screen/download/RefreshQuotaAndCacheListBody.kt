/*
 * Fetches the download quota and stores it in state; a failed fetch leaves the previous quota
 * unchanged.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.download.model.DownloadQuota

internal suspend fun DownloadSelectViewModel.refreshQuotaAndCacheListBody() {
    getDownloadQuotaUseCase().onRight { quota -> updateState { it.applyQuota(quota) } }
}

internal fun DownloadSelectState.applyQuota(quota: DownloadQuota): DownloadSelectState =
    copy(quota = quota)
