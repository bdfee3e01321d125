// Stands in for the WindMill SDK's splash ad (com.windmill.sdk.splash): loadAdOnly always reports
// load success; nothing is presented (the stand-in has no ad to draw).
package com.windmill.sdk.splash

import android.app.Activity
import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.models.AdInfo

/** The small "eye" view a splash can shrink into after closing. */
interface IWMSplashEyeAd

class WMSplashAdRequest(val placementId: String, val userId: String?, options: Map<String, Any>) {
    var options: Map<String, Any> = options
        private set

    fun setOptions(options: Map<String, Any>) { this.options = options }
}

interface WMSplashAdListener {
    fun onSplashAdSuccessLoad(placementId: String)
    fun onSplashAdFailToLoad(error: WindMillError, placementId: String)
    fun onSplashAdSuccessPresent(adInfo: AdInfo)
    fun onSplashAdFailToPresent(error: WindMillError, placementId: String)
    fun onSplashAdClicked(adInfo: AdInfo)
    fun onSplashClosed(adInfo: AdInfo, view: IWMSplashEyeAd?)
}

class WMSplashAd(private val activity: Activity, private val request: WMSplashAdRequest) {
    private var listener: WMSplashAdListener? = null

    fun setSplashADListener(listener: WMSplashAdListener?) { this.listener = listener }
    fun setAutoAdLoadListener(listener: AutoAdLoadListener?) {}

    fun loadAdOnly() {
        listener?.onSplashAdSuccessLoad(request.placementId)
    }

    fun destroy() {
        listener = null
    }
}
