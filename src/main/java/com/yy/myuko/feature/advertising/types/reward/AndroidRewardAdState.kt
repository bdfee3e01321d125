/*
 * Wraps a WindMill SDK rewarded ad for one request and turns its callbacks into a shared stream of
 * RewardAdEvent values. The init block registers reward and auto-load listeners that translate
 * each SDK callback and emit it without suspending. closedSignals is a filtered view of that same
 * stream. Atomic flags coordinate loading, so repeated loadAd calls do not start overlapping
 * loads. destroy does nothing for pooled instances, while forceDestroy detaches both listeners and
 * then destroys the SDK object.
 */
package com.yy.myuko.feature.advertising.types.reward

import android.app.Activity

import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import com.yy.myuko.feature.advertising.ActivityHolder
import com.yy.myuko.feature.advertising.adSourceStatusListener
import com.yy.myuko.feature.advertising.event.AdSourceEvent
import com.yy.myuko.feature.advertising.preload.PreloadableAdState
import com.yy.myuko.feature.advertising.toAdError
import com.yy.myuko.feature.advertising.toAdInfo

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class AndroidRewardAdState(
    request: WMRewardAdRequest,
    private val activity: Activity,
    private val pooled: Boolean,
) : RewardAdState,
    PreloadableAdState {
    private val rewardAd = WMRewardAd(activity, request)
    /**
     * There is no replay, so events emitted while nobody collects are lost. tryEmit never fails,
     * because once a slow collector is 16 events behind, the oldest buffered event is dropped.
     */
    private val events = MutableSharedFlow<RewardAdEvent>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val isLoadAdAndShow = AtomicBoolean(false)
    /**
     * Set only by loadAd and cleared only by the load success or load error callbacks. Auto-load
     * callbacks leave it unchanged.
     */
    private val isLoading = AtomicBoolean(false)

    init {
        rewardAd.setRewardedAdListener(
            object : WMRewardAdListener {
                override fun onVideoAdClosed(adInfo: AdInfo) {
                    // Closing, a load error or a play error all clear the pending-show flag, so a
                    // later load success cannot trigger an unexpected show.
                    isLoadAdAndShow.set(false)
                    events.tryEmit(RewardAdEvent.Closed(adInfo.toAdInfo()))
                }

                override fun onVideoAdLoadError(error: WindMillError, placementId: String) {
                    isLoading.set(false)
                    isLoadAdAndShow.set(false)
                    events.tryEmit(RewardAdEvent.LoadError(error.toAdError(), placementId))
                }

                override fun onVideoAdLoadSuccess(placementId: String) {
                    isLoading.set(false)
                    if (isLoadAdAndShow.get()) {
                        // A show was requested while loading; show as soon as the ad is ready.
                        showAd()
                    }
                    // Emitted after any automatic show call, so collectors see LoadSuccess once
                    // the show has already been requested.
                    events.tryEmit(RewardAdEvent.LoadSuccess(placementId))
                }

                override fun onVideoAdPlayError(error: WindMillError, placementId: String) {
                    isLoadAdAndShow.set(false)
                    events.tryEmit(RewardAdEvent.PlayError(error.toAdError(), placementId))
                }

                override fun onVideoAdClicked(adInfo: AdInfo) {
                    events.tryEmit(RewardAdEvent.Clicked(adInfo.toAdInfo()))
                }

                override fun onVideoAdPlayStart(adInfo: AdInfo) {
                    events.tryEmit(RewardAdEvent.PlayStart(adInfo.toAdInfo()))
                }

                override fun onVideoAdPlayEnd(adInfo: AdInfo) {
                    events.tryEmit(RewardAdEvent.PlayEnd(adInfo.toAdInfo()))
                }

                override fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo) {
                    events.tryEmit(RewardAdEvent.Rewarded(adInfo.toAdInfo(), rewardInfo.toCommonRewardInfo()))
                }
            },
        )
        rewardAd.setAutoLoadListener(
            object : AutoAdLoadListener {
                override fun onAutoAdLoadSuccess(placementId: String) {
                    events.tryEmit(RewardAdEvent.AutoLoadSuccess(placementId))
                }

                override fun onAutoAdLoadFail(error: WindMillError, placementId: String) {
                    events.tryEmit(RewardAdEvent.AutoLoadFail(error.toAdError(), placementId))
                }
            },
        )
    }

    /**
     * Each collector receives only events emitted after it subscribes.
     */
    override fun rewardedAdEvent(): Flow<RewardAdEvent> = events.asSharedFlow()

    /**
     * The listener is installed when collection starts and cleared when the collector is
     * cancelled. With two concurrent collectors, the second replaces the first's listener, and
     * closing either one sets it to null.
     */
    override fun adSourceStatusEvent(): Flow<AdSourceEvent> = callbackFlow {
        rewardAd.setAdSourceStatusListener(adSourceStatusListener())
        awaitClose { rewardAd.setAdSourceStatusListener(null) }
    }

    /**
     * A null scene becomes an empty HashMap, and a non-null scene is passed to the SDK as a
     * HashMap copy.
     */
    override fun showAd(scene: Map<String, String>?) {
        // Show on the current foreground activity, falling back to the
        // construction-time activity if none is tracked.
        rewardAd.show(ActivityHolder.current ?: activity, HashMap(scene.orEmpty()))
    }

    /**
     * Close-completion signal. Emits each time the underlying [WMRewardAd] callback fires
     * `onVideoAdClosed`. Returns an endless [Flow]; the caller is responsible for cancelling
     * its collector when it no longer cares.
     */
    override fun closedSignals(): Flow<Unit> =
        events.filterIsInstance<RewardAdEvent.Closed>().map { }

    override val isReady: Boolean
        get() = rewardAd.isReady

    override fun loadAd() {
        // isReady is checked first, so a ready ad never sets isLoading, which no callback would
        // clear. Example: a second call during an in-flight load fails compareAndSet and returns
        // without loading.
        if (!isReady && isLoading.compareAndSet(false, true)) {
            rewardAd.loadAd()
        }
    }

    override fun preloadLoad() {
        loadAd()
    }

    override fun updateOptions(options: Map<String, Any?>) {
        // If the request is null, the options are silently dropped.
        rewardAd.request?.options = options
    }

    override fun destroy() {
        // Pooled instances ignore destroy. Only forceDestroy releases them.
        if (pooled) return
        forceDestroy()
    }

    override fun forceDestroy() {
        // The listeners are detached before destroy, so no further SDK callbacks reach events.
        rewardAd.setRewardedAdListener(null)
        rewardAd.setAutoLoadListener(null)
        rewardAd.destroy()
    }
}
