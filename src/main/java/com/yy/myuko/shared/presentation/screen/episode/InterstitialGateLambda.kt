/*
 * Runs the first ad gate step for an active episode. When every available player code is
 * local-only, it skips ads and goes straight to Ready. Otherwise it requests a PlayerInterstitial,
 * waits for it, and moves to InterstitialDone whether the ad succeeded or failed.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSuccess
import com.yy.myuko.shared.domain.ad.PlayerInterstitial

internal class InterstitialGateLambda(
    private val viewModel: EpisodeViewModel
) : suspend (ChangeableState<EpisodeState.Active>) -> ChangedState<out EpisodeState> {
    companion object {
        fun toReadyPhase(active: EpisodeState.Active): EpisodeState.Active {
            return active.copy(adGate = AdGatePhase.Ready)
        }

        fun toInterstitialDonePhase(active: EpisodeState.Active): EpisodeState.Active {
            return active.copy(adGate = AdGatePhase.InterstitialDone)
        }
    }

    override suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>
    ): ChangedState<out EpisodeState> {
        // 可用线路全部是本地独有源时，跳过广告闸直接放行自动播放。
        val detail = (state.snapshot.videoDetail as? VideoDetailState.Success)?.detail
        if (detail != null &&
            detail.availablePlayerCodes.isNotEmpty() &&
            detail.localOnlyPlayerCodes.containsAll(detail.availablePlayerCodes)
        ) {
            viewModel.logger.i { "本地独有源,跳过广告闸直接放行自动播放" }
            return state.override { toReadyPhase(this) }
        }
        viewModel.logger.i { "进入详情页,触发一次 PlayerInterstitial" }
        val gate = viewModel.adOverlay.request(AdRequest(PlayerInterstitial))
        // Both branches only log, so an ad error never holds back the gate.
        gate.fold(
            ifLeft = { reason: AdError ->
                viewModel.logger.w { "PlayerInterstitial 不展示/失败,放行: $reason" }
            },
            ifRight = { result: AdSuccess ->
                viewModel.logger.i { "PlayerInterstitial 完成: $result" }
            }
        )
        return state.override { toInterstitialDonePhase(this) }
    }
}
