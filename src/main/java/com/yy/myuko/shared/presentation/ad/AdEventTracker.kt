/*
 * Logs each rewarded ad SDK event with its slot, nonce and session, and asks the repository to
 * report a no-fill when loading fails.
 */
package com.yy.myuko.shared.presentation.ad

import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.advertising.types.reward.RewardAdEvent
import com.yy.myuko.shared.domain.ad.AdRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 记录一次渲染的 SDK 事件；加载失败(无填充)上报服务端。 */
class AdEventTracker(
    private val repository: AdRepository,
    private val scope: CoroutineScope,
    private val slotCode: String,
    private val signature: String,
    private val nonce: String,
    private val playbackDiagnosticSessionId: String?,
) {
    private val log = logger("AdEventTracker")

    /**
     * Returns at once: the report runs in a coroutine launched in the injected scope, and its
     * result is not awaited.
     */
    fun trackSdkEvent(event: RewardAdEvent) {
        log.d { "slot=$slotCode nonce=$nonce session=$playbackDiagnosticSessionId event=${event::class.simpleName}" }
        // Only RewardAdEvent.LoadError is reported; every other event is only logged.
        if (event is RewardAdEvent.LoadError) {
            scope.launch { repository.reportNoFill(slotCode) }
        }
    }
}
