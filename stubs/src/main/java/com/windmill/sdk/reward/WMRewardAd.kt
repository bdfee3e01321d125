// Stands in for the WindMill SDK's rewarded video (com.windmill.sdk.reward): loadAd always reports
// load success with a placeholder ad; show plays it out at once (start, reward, end, close); showing
// an ad that is not loaded reports a play error (WindMillError.ERROR_NOT_READY).
package com.windmill.sdk.reward

import android.app.Activity
import com.windmill.sdk.WMAdSourceStatusListener
import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.models.AdInfo

class WMRewardAdRequest(val placementId: String, val userId: String?, var options: Map<String, Any?>)

class WMRewardInfo(val isReward: Boolean, val user_id: String?, val trans_id: String?, val third_trans_id: String?)

interface WMRewardAdListener {
    fun onVideoAdLoadSuccess(placementId: String)
    fun onVideoAdLoadError(error: WindMillError, placementId: String)
    fun onVideoAdPlayStart(adInfo: AdInfo)
    fun onVideoAdPlayEnd(adInfo: AdInfo)
    fun onVideoAdPlayError(error: WindMillError, placementId: String)
    fun onVideoAdClicked(adInfo: AdInfo)
    fun onVideoAdClosed(adInfo: AdInfo)
    fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo)
}

class WMRewardAd(private val activity: Activity, request: WMRewardAdRequest) {
    var request: WMRewardAdRequest? = request
        private set
    private var listener: WMRewardAdListener? = null
    private var sourceListener: WMAdSourceStatusListener? = null
    private var loaded: AdInfo? = null

    val isReady: Boolean
        get() = loaded != null

    fun setRewardedAdListener(listener: WMRewardAdListener?) { this.listener = listener }
    fun setAutoLoadListener(listener: AutoAdLoadListener?) {}
    fun setAdSourceStatusListener(listener: WMAdSourceStatusListener?) { sourceListener = listener }

    /**
     * Sends source start, source success and load success synchronously, inside this call, without
     * making any request and without ever failing, unlike the SDK's network load.
     */
    fun loadAd() {
        val req = request ?: return
        val ad = AdInfo(req.placementId, req.userId)
        sourceListener?.onAdSourceLoadStart(ad)
        loaded = ad
        sourceListener?.onAdSourceLoadSuccess(ad)
        listener?.onVideoAdLoadSuccess(req.placementId)
    }

    fun show(activity: Activity, scene: HashMap<String, String>?) {
        val req = request ?: return
        val ad = loaded
        if (ad == null) {
            listener?.onVideoAdPlayError(WindMillError(WindMillError.ERROR_NOT_READY, "ad not ready"), req.placementId)
            return
        }
        loaded = null
        val shown = AdInfo(ad.placementId, ad.userId, scene?.get("scene"))
        listener?.onVideoAdPlayStart(shown)
        // Every show here grants the reward, with isReward true and no transaction ids, although
        // no video has played.
        listener?.onVideoRewarded(shown, WMRewardInfo(true, req.userId, null, null))
        listener?.onVideoAdPlayEnd(shown)
        listener?.onVideoAdClosed(shown)
    }

    fun destroy() {
        listener = null
        sourceListener = null
        loaded = null
        request = null
    }
}
