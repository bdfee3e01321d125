/*
 * Wraps a WindMill splash ad and turns each SDK listener callback into a SplashAdEvent on one
 * shared flow. Both listeners are attached in init, before any load can start. A preloader can
 * drive it through preloadLoad, which fetches without showing, and updateOptions, while
 * closedSignals exposes only close events. Teardown has two levels: destroy does nothing for
 * pooled instances, whereas forceDestroy always detaches the listeners and destroys the SDK ad.
 */
package com.yy.myuko.feature.advertising.types.splash

import android.app.Activity
import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest
import com.yy.myuko.feature.advertising.preload.PreloadableAdState
import com.yy.myuko.feature.advertising.toAdError
import com.yy.myuko.feature.advertising.toAdInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * 基于 WindMill 开屏广告的状态实现，通过事件流分发广告回调。
 */
class AndroidSplashAdState(
    private val request: WMSplashAdRequest,
    activity: Activity,
    private val pooled: Boolean,
) : SplashAdState, PreloadableAdState {
    private val splashAd = WMSplashAd(activity, request)
    /**
     * With replay 0, collectors see only events emitted after they subscribe. A buffer of 16 with
     * DROP_OLDEST means tryEmit never fails; on the seventeenth unconsumed event, the oldest one
     * is discarded.
     */
    private val events = MutableSharedFlow<SplashAdEvent>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        splashAd.setSplashADListener(object : WMSplashAdListener {
            override fun onSplashAdClicked(adInfo: AdInfo) {
                events.tryEmit(SplashAdEvent.Clicked(adInfo.toAdInfo()))
            }

            override fun onSplashAdFailToLoad(error: WindMillError, placementId: String) {
                events.tryEmit(SplashAdEvent.FailToLoad(error.toAdError(), placementId))
            }

            override fun onSplashAdFailToPresent(error: WindMillError, placementId: String) {
                events.tryEmit(SplashAdEvent.FailToPresent(error.toAdError(), placementId))
            }

            override fun onSplashAdSuccessLoad(placementId: String) {
                events.tryEmit(SplashAdEvent.SuccessLoad(placementId))
            }

            override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                events.tryEmit(SplashAdEvent.SuccessPresent(adInfo.toAdInfo()))
            }

            override fun onSplashClosed(adInfo: AdInfo, view: IWMSplashEyeAd?) {
                // The eye-ad view from the SDK is not forwarded, so every Closed event carries
                // null.
                events.tryEmit(SplashAdEvent.Closed(adInfo.toAdInfo(), null))
            }
        })

        splashAd.setAutoAdLoadListener(object : AutoAdLoadListener {
            override fun onAutoAdLoadFail(error: WindMillError, placementId: String) {
                events.tryEmit(SplashAdEvent.AutoLoadFail(error.toAdError(), placementId))
            }

            override fun onAutoAdLoadSuccess(placementId: String) {
                events.tryEmit(SplashAdEvent.AutoLoadSuccess(placementId))
            }
        })
    }

    /**
     * Emits one Unit for each Closed event, and only to collectors active when the close happens.
     */
    override fun closedSignals(): Flow<Unit> =
        events.filterIsInstance<SplashAdEvent.Closed>().map { Unit }

    /**
     * Listeners are cleared before destroy, so callbacks arriving afterwards no longer reach
     * events.
     */
    override fun forceDestroy() {
        splashAd.setSplashADListener(null)
        splashAd.setAutoAdLoadListener(null)
        splashAd.destroy()
    }

    override fun destroy() {
        // Pooled instances stay alive here, and only forceDestroy releases them.
        if (!pooled) forceDestroy()
    }

    fun loadAdOnly() {
        splashAd.loadAdOnly()
    }

    override fun preloadLoad() {
        loadAdOnly()
    }

    override fun updateOptions(options: Map<String, Any>) {
        // Changes the same WMSplashAdRequest object that was handed to splashAd at construction.
        request.setOptions(options)
    }
}
