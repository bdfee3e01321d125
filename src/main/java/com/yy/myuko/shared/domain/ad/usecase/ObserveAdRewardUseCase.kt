/*
 * Exposes the reward bus's shared flow. Subscribers see only events emitted after they start
 * collecting, because the flow has no replay.
 */
package com.yy.myuko.shared.domain.ad.usecase

import com.yy.myuko.shared.domain.ad.AdRewardBus
import com.yy.myuko.shared.domain.ad.AdRewardEvent
import kotlinx.coroutines.flow.Flow

/** 订阅激励广告奖励事件。 */
class ObserveAdRewardUseCase(
    private val bus: AdRewardBus,
) {
    /**
     * Returns the same shared flow on every call, so multiple collectors each receive every event.
     */
    operator fun invoke(): Flow<AdRewardEvent> = bus.events
}
