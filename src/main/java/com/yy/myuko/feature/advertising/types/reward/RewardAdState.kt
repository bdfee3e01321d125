package com.yy.myuko.feature.advertising.types.reward

import com.yy.myuko.feature.advertising.event.AdSourceEvent
import kotlinx.coroutines.flow.Flow

/**
 * One reward ad: load it, show it, and follow its events.
 */
interface RewardAdState {
    /** True once an ad is loaded and not yet shown. */
    val isReady: Boolean

    fun rewardedAdEvent(): Flow<RewardAdEvent>

    fun adSourceStatusEvent(): Flow<AdSourceEvent>

    fun loadAd()

    fun showAd(scene: Map<String, String>? = null)

    fun updateOptions(options: Map<String, Any?>)

    fun destroy()
}
