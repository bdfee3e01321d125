// Stands in for the WindMill SDK's interstitial (com.windmill.sdk.interstitial): loadAd always
// reports load success; show plays the ad out at once (start, end, close), or reports a play error
// (WindMillError.ERROR_NOT_READY) when nothing is loaded.
package com.windmill.sdk.interstitial

import android.app.Activity
import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.models.AdInfo

class WMInterstitialAdRequest(val placementId: String, val userId: String?, options: Map<String, Any>) {
    var options: Map<String, Any> = options
        private set

    fun setOptions(options: Map<String, Any>) { this.options = options }
}

interface WMInterstitialAdListener {
    fun onInterstitialAdLoadSuccess(placementId: String)
    fun onInterstitialAdLoadError(error: WindMillError, placementId: String)
    fun onInterstitialAdPlayStart(adInfo: AdInfo)
    fun onInterstitialAdPlayEnd(adInfo: AdInfo)
    fun onInterstitialAdPlayError(error: WindMillError, placementId: String)
    fun onInterstitialAdClicked(adInfo: AdInfo)
    fun onInterstitialAdClosed(adInfo: AdInfo)
}

class WMInterstitialAd(private val activity: Activity, request: WMInterstitialAdRequest) {
    var request: WMInterstitialAdRequest? = request
        private set
    private var listener: WMInterstitialAdListener? = null
    private var loaded = false

    fun setInterstitialAdListener(listener: WMInterstitialAdListener?) { this.listener = listener }
    /**
     * Ignored, so this stub never auto-loads.
     */
    fun setAutoLoadListener(listener: AutoAdLoadListener?) {}

    /**
     * Reports load success synchronously, inside this call, without making any request and without
     * ever failing, unlike the SDK, which reports only after a network load.
     */
    fun loadAd() {
        val req = request ?: return
        loaded = true
        listener?.onInterstitialAdLoadSuccess(req.placementId)
    }

    fun show(activity: Activity, params: HashMap<String, String>?) {
        val req = request ?: return
        if (!loaded) {
            listener?.onInterstitialAdPlayError(WindMillError(WindMillError.ERROR_NOT_READY, "ad not ready"), req.placementId)
            return
        }
        loaded = false
        val ad = AdInfo(req.placementId, req.userId, params?.get("scene"), req.options)
        listener?.onInterstitialAdPlayStart(ad)
        listener?.onInterstitialAdPlayEnd(ad)
        listener?.onInterstitialAdClosed(ad)
    }

    fun destroy() {
        listener = null
        request = null
    }
}
