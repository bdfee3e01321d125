/*
 * Entry point for advertising that starts the platform and exposes preloaders created on first
 * access. Reward placements are preloaded or cleared by id through the shared reward preloader.
 */
package com.yy.myuko.feature.advertising

import android.content.Context
import com.yy.myuko.feature.advertising.preload.AdPreloader
import com.yy.myuko.feature.advertising.preload.interstitialAdPreloader
import com.yy.myuko.feature.advertising.preload.rewardAdPreloader
import com.yy.myuko.feature.advertising.preload.splashAdPreloader
import com.yy.myuko.feature.advertising.types.reward.RewardAdRequest

object Advertising {
    private var ads: AdPlatform? = null

    /**
     * Lazy delegates build each preloader on first use, not when the object is initialised.
     */
    private val interstitialPreloader: AdPreloader<*> by lazy { interstitialAdPreloader() }

    private val splashPreloader: AdPreloader<*> by lazy { splashAdPreloader() }

    val rewardPreloader: AdPreloader<RewardAdRequest> by lazy { rewardAdPreloader() }

    fun preloadRewardPlacements(placementIds: List<String>) {
        // Each id becomes its own RewardAdRequest, and an empty list does nothing.
        placementIds.forEach {
            rewardPreloader.preload(RewardAdRequest(it))
        }
    }

    fun clearRewardPlacements(placementIds: List<String>) {
        placementIds.forEach { placementId ->
            rewardPreloader.clear(placementId)
        }
    }

    fun init(
        context: Context,
        block: AdPlatform.() -> Unit,
    ) {
        // Calling init again runs setup again and replaces the stored platform.
        ads = advertising(context, block)
    }
}
