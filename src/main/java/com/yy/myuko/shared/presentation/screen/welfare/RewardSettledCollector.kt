/*
 * Routes settled ad-reward events by nonce against the view model's pending sign-in double set.
 * Only matching nonces show a message and trigger a refresh; all others are just logged.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.ad.AdRewardEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * [AdRewardEvent.RewardSettled] 收集 —— **按 pending nonce 分发**:
 *  - 在 [WelfareViewModel.pendingSignInDoubleNonces] 内:签到翻倍奖励已延迟到账 → 抛"奖励已翻倍" + 刷新;
 *  - 不在内:只记日志,**不动 UI**。
 */
internal class RewardSettledCollector(
    private val viewModel: WelfareViewModel,
) : FlowCollector<AdRewardEvent.RewardSettled> {
    override suspend fun emit(value: AdRewardEvent.RewardSettled) {
        // The remove call both tests membership and consumes the nonce, so one nonce triggers the
        // message at most once. For example, a second event with the same nonce goes to the log
        // branch.
        val isPendingNonce = viewModel.pendingSignInDoubleNonces.remove(value.nonce)
        if (isPendingNonce) {
            viewModel.log.i { "签到翻倍延迟到账 nonce=${value.nonce} amount=${value.amount}" }
            viewModel.poseEffect(WelfareEffect.ShowMessage("奖励已翻倍"))
            viewModel.refreshAfterAction()
        } else {
            viewModel.log.i { "TaskReward settled nonce=${value.nonce} amount=${value.amount} immediate=${value.immediate}（非签到翻倍，交 runner 处理）" }
        }
    }
}
