/*
 * Runs one rewarded task ad and turns it into a single AdTaskOutcome. Reward events are recorded
 * while the overlay shows the ad. After a successful show, the run waits for the event that
 * carries the ad's token as its nonce. A failed show maps straight to an outcome instead.
 */
package com.yy.myuko.shared.presentation.ad

import arrow.core.Either
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdOrientation
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdRewardEvent
import com.yy.myuko.shared.domain.ad.AdSlot
import com.yy.myuko.shared.domain.ad.RewardStatusCode
import com.yy.myuko.shared.domain.ad.usecase.ObserveAdRewardUseCase
import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 激励广告任务：拉起 TaskReward 广告，看完后等服务端按 nonce 核验发放的结果。
 * 奖励只以服务端核验为准；本地不发放。
 */
class AdTaskRewardRunner(
    private val overlay: RewardedAdOverlay,
    private val observeAdReward: ObserveAdRewardUseCase,
) {
    /**
     * The returned flow emits exactly one outcome, after the overlay request and any awaited
     * reward event.
     */
    fun run(taskCode: AdTaskCode, orientation: AdOrientation = AdOrientation.Portrait): Flow<AdTaskOutcome> = channelFlow {
        // Reward events are collected from before the ad starts, so a settle that arrives while the
        // overlay is still returning is not missed.
        val seen = MutableStateFlow<List<AdRewardEvent>>(emptyList())
        // UNDISPATCHED runs the collector up to its first suspension right away, so the reward
        // stream is subscribed before the overlay request starts.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            observeAdReward().collect { event -> seen.update { it + event } }
        }
        val result = overlay.requestWithLoadingToast(AdRequest(AdSlot.TaskReward, orientation = orientation, taskCode = taskCode))
        val outcome = when (result) {
            is Either.Left -> when (val error = result.value) {
                AdError.LoginRequired -> AdTaskOutcome.GuestWatched
                else -> AdTaskOutcome.Failed(error.message)
            }
            is Either.Right -> {
                val nonce = result.value.adToken
                // Waits until the recorded list holds an event with this nonce, then takes the
                // first such event. For example, if events for nonces x and y have arrived, a run
                // whose token is y picks the y event.
                val event = seen.first { list -> list.any { it.nonce == nonce } }.first { it.nonce == nonce }
                when (event) {
                    is AdRewardEvent.RewardTimeout -> AdTaskOutcome.TimedOut(null)
                    is AdRewardEvent.RewardSettled ->
                        if (event.status.code == RewardStatusCode.Granted) AdTaskOutcome.Granted(event.status.message.ifBlank { null })
                        else AdTaskOutcome.Failed(event.status.message.ifBlank { "奖励发放失败" })
                }
            }
        }
        // channelFlow completes only after its child coroutines finish, so the collector is
        // cancelled before the outcome is sent.
        collector.cancel()
        send(outcome)
    }
}
