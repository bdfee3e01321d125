/*
 * Runs the download-unlock ad task and turns each outcome it reports into state changes, quota
 * refreshes and messages on the download selection view model. Each refresh gets the view model's
 * background scope, not this collector's.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import com.yy.myuko.shared.presentation.ad.AdTaskOutcome

internal class AdTaskRewardHandler(
    private val viewModel: DownloadSelectViewModel,
) {
    /**
     * Suspends until the runner's outcome flow completes and handles outcomes in the order they
     * arrive.
     */
    suspend fun collectAdTaskRewards() {
        viewModel.adTaskRewardRunner.run(AdTaskCode.UnlockDownload).collect { outcome ->
            when (outcome) {
                is AdTaskOutcome.Granted -> {
                    // A granted reward closes the quota-exhausted sheet, reloads quota and the
                    // cached list, and shows the returned message or a fixed fallback.
                    viewModel.updateState { copy(showQuotaExhaustedSheet = false) }
                    viewModel.refreshQuotaAndCacheList(viewModel.backgroundScope)
                    viewModel.poseEffect(DownloadSelectEffect.ShowMessage(outcome.message ?: "下载特权已到账"))
                }

                is AdTaskOutcome.Pending -> {
                    // Pending closes the sheet but skips the refresh, because the reward is not
                    // yet reported as granted.
                    viewModel.updateState { copy(showQuotaExhaustedSheet = false) }
                    viewModel.poseEffect(DownloadSelectEffect.ShowMessage(outcome.message ?: "权益发放中,请稍候"))
                }

                is AdTaskOutcome.TimedOut -> {
                    // On timeout the sheet stays as it is, while quota is still refreshed so a
                    // reward that arrives late can show up.
                    viewModel.refreshQuotaAndCacheList(viewModel.backgroundScope)
                    viewModel.poseEffect(DownloadSelectEffect.ShowMessage(outcome.message ?: "权益将自动到账,请稍后查看"))
                }

                is AdTaskOutcome.Failed -> {
                    // Failure shows its message and changes no state.
                    viewModel.poseEffect(DownloadSelectEffect.ShowMessage(outcome.message))
                }

                AdTaskOutcome.GuestWatched -> {
                    // A guest who finishes the ad gets nothing, and this is only logged.
                    viewModel.log.w { "下载解锁广告游客看完,无权益发放" }
                }
            }
        }
    }
}
