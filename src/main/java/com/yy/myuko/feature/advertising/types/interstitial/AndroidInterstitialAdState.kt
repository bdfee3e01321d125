/*
 * Wraps a WindMill SDK interstitial ad. The constructor builds the SDK ad from a request and
 * registers listeners that turn each SDK callback into an InterstitialAdEvent on one shared flow.
 * Callers start loading with loadAd or preloadLoad, show the ad with showAd, and watch for closing
 * through closedSignals. An atomic flag is cleared on close, load error and play error; while it
 * is true, a successful load shows the ad at once. destroy releases the SDK ad only for non-pooled
 * instances, while forceDestroy always releases it.
 */
package com.yy.myuko.feature.advertising.types.interstitial

import android.app.Activity

import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import com.yy.myuko.feature.advertising.ActivityHolder
import com.yy.myuko.feature.advertising.preload.PreloadableAdState
import com.yy.myuko.feature.advertising.toAdError
import com.yy.myuko.feature.advertising.toAdInfo

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class AndroidInterstitialAdState(
    request: WMInterstitialAdRequest,
    private val activity: Activity,
    private val pooled: Boolean
) : InterstitialAdState, PreloadableAdState {

    /**
     * When true, onInterstitialAdLoadSuccess calls showAd before it emits LoadSuccess.
     */
    private val isLoadAdAndShow = AtomicBoolean(false)
    private val interstitialAd: WMInterstitialAd = WMInterstitialAd(activity, request)
    /**
     * With no replay, events emitted while nothing is collecting are lost. The 16-slot buffer with
     * DROP_OLDEST lets tryEmit succeed from SDK callbacks without suspending. A 17th unread event
     * pushes out the oldest one.
     */
    private val _events = MutableSharedFlow<InterstitialAdEvent>(replay = 0, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        interstitialAd.setInterstitialAdListener(object : WMInterstitialAdListener {
            override fun onInterstitialAdClicked(adInfo: AdInfo) {
                _events.tryEmit(InterstitialAdEvent.Clicked(adInfo.toAdInfo()))
            }

            override fun onInterstitialAdClosed(adInfo: AdInfo) {
                isLoadAdAndShow.set(false)
                _events.tryEmit(InterstitialAdEvent.Closed(adInfo.toAdInfo()))
            }

            override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
                isLoadAdAndShow.set(false)
                _events.tryEmit(InterstitialAdEvent.LoadError(error.toAdError(), placementId))
            }

            override fun onInterstitialAdLoadSuccess(placementId: String) {
                // The show call runs before LoadSuccess is emitted, so collectors may see
                // show-related events before the load event.
                if (isLoadAdAndShow.get()) {
                    showAd()
                }

                _events.tryEmit(InterstitialAdEvent.LoadSuccess(placementId))
            }

            override fun onInterstitialAdPlayEnd(adInfo: AdInfo) {
                _events.tryEmit(InterstitialAdEvent.PlayEnd(adInfo.toAdInfo()))
            }

            override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
                isLoadAdAndShow.set(false)
                _events.tryEmit(InterstitialAdEvent.PlayError(error.toAdError(), placementId))
            }

            override fun onInterstitialAdPlayStart(adInfo: AdInfo) {
                _events.tryEmit(InterstitialAdEvent.PlayStart(adInfo.toAdInfo()))
            }
        })

        interstitialAd.setAutoLoadListener(object : AutoAdLoadListener {
            override fun onAutoAdLoadFail(error: WindMillError, placementId: String) {
                _events.tryEmit(InterstitialAdEvent.AutoLoadFail(error.toAdError(), placementId))
            }

            override fun onAutoAdLoadSuccess(placementId: String) {
                _events.tryEmit(InterstitialAdEvent.AutoLoadSuccess(placementId))
            }
        })
    }

    /**
     * Turns each Closed event into Unit and hides the ad details.
     */
    override fun closedSignals(): Flow<Unit> = _events.filterIsInstance<InterstitialAdEvent.Closed>().map { }

    override fun preloadLoad() {
        loadAd()
    }

    fun loadAd() {
        interstitialAd.loadAd()
    }

    override fun showAd(params: HashMap<String, String>?) {
        // Prefers the activity in ActivityHolder and falls back to the constructor activity when
        // it is null.
        val currentActivity = ActivityHolder.current ?: activity
        interstitialAd.show(currentActivity, params)
    }

    override fun updateOptions(options: Map<String, Any>) {
        // If the SDK ad has no request, the options are silently ignored.
        interstitialAd.request?.setOptions(options)
    }

    override fun destroy() {
        if (pooled) {
            // Pooled instances are not destroyed here
        } else {
            forceDestroy()
        }
    }

    override fun forceDestroy() {
        // The listeners are detached before destroy, so the SDK has no listener left to call into
        // this flow.
        interstitialAd.setInterstitialAdListener(null)
        interstitialAd.setAutoLoadListener(null)
        interstitialAd.destroy()
    }
}
