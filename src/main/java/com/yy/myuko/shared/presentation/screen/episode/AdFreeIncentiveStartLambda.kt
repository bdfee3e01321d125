/*
 * Starts the ad-free incentive step after the interstitial. It cancels and awaits any earlier
 * request job, launches a new one in the view model's background scope, and at once moves the ad
 * gate to AwaitingIncentive. The launched job later dispatches the finished action that returns
 * the gate to Ready.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal class AdFreeIncentiveStartLambda(
    private val viewModel: EpisodeViewModel
) : suspend (ChangeableState<EpisodeState.Active>) -> ChangedState<out EpisodeState> {
    companion object {
        fun toAwaitingIncentivePhase(active: EpisodeState.Active): EpisodeState.Active {
            return active.copy(adGate = AdGatePhase.AwaitingIncentive)
        }
    }

    override suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>
    ): ChangedState<out EpisodeState> {
        viewModel.logger.i { "插屏完成,请求免广告激励弹窗 Overlay(能否弹由服务端 popupEnabled 决定,频控在 Overlay 内)" }
        // Read before launching, so the finished action names this exact load even if the state
        // changes while the overlay is open.
        val videoId = state.snapshot.videoId
        val loadEpoch = state.snapshot.loadEpoch
        // 先取消并等待上一次的弹窗请求结束，再重新发起。
        viewModel.adFreeIncentiveJob?.cancelAndJoin()
        viewModel.adFreeIncentiveJob = viewModel.backgroundScope.launch {
            AdFreeIncentiveRequestLambda(viewModel, videoId, loadEpoch).invoke()
        }
        return state.override { toAwaitingIncentivePhase(this) }
    }
}
