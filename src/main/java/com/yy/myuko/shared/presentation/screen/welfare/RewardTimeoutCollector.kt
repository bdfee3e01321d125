/*
 * Handles ad-reward timeout events with the same nonce routing as settled events. For a pending
 * sign-in double, it tells the user the reward will arrive later and refreshes.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.ad.AdRewardEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * [AdRewardEvent.RewardTimeout] 收集 —— 同 [RewardSettledCollector] 按 nonce 分发。
 * 仅当 nonce 在 [WelfareViewModel.pendingSignInDoubleNonces] 内才抛"奖励将自动到账"提示 + 刷新;否则只记日志。
 */
internal class RewardTimeoutCollector(
    private val viewModel: WelfareViewModel,
) : FlowCollector<AdRewardEvent.RewardTimeout> {
    override suspend fun emit(value: AdRewardEvent.RewardTimeout) {
        // Removing the nonce here means a later settled event with the same nonce is only logged,
        // because the set no longer holds it.
        val isPendingNonce = viewModel.pendingSignInDoubleNonces.remove(value.nonce)
        if (isPendingNonce) {
            viewModel.log.w { "签到翻倍延迟到账超时 nonce=${value.nonce}" }
            viewModel.poseEffect(WelfareEffect.ShowMessage("奖励将自动到账,请稍后查看"))
            viewModel.refreshAfterAction()
        } else {
            viewModel.log.w { "TaskReward 延迟到账超时 nonce=${value.nonce}（非签到翻倍，交 runner 处理）" }
        }
    }
}
