/*
 * Shows the ad-free incentive overlay for one video, then dispatches a finished action tagged with
 * the video id and load epoch captured at launch.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveScene

internal class AdFreeIncentiveRequestLambda(
    private val viewModel: EpisodeViewModel,
    private val videoId: String,
    private val loadEpoch: Int
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val gate = viewModel.adFreeIncentiveOverlay
            .request(AdFreeIncentiveScene.Detail(videoId))
        viewModel.logger.i { "免广告激励弹窗 Overlay 结束: $gate" }
        // Sent whatever the overlay returned, since the result is only logged.
        viewModel.dispatchAction(
            EpisodeAction.AdFreeIncentiveOverlayFinished(videoId, loadEpoch)
        )
    }
}
