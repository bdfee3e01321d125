package com.yy.myuko.feature.advertising.types.interstitial

import com.yy.myuko.feature.advertising.error.AdError
import com.yy.myuko.feature.advertising.model.AdInfo

/** One interstitial ad: show it and release it. */
interface InterstitialAdState {
    fun showAd(params: HashMap<String, String>? = null)

    fun destroy()
}

/**
 * Events of one interstitial ad: load and error events carry the placement id, play, click and
 * close events the AdInfo.
 */
sealed class InterstitialAdEvent {
    data class AutoLoadSuccess(val placementId: String) : InterstitialAdEvent()
    data class AutoLoadFail(val error: AdError, val placementId: String) : InterstitialAdEvent()
    data class LoadSuccess(val placementId: String) : InterstitialAdEvent()
    data class LoadError(val error: AdError, val placementId: String) : InterstitialAdEvent()
    data class PlayStart(val adInfo: AdInfo) : InterstitialAdEvent()
    data class PlayEnd(val adInfo: AdInfo) : InterstitialAdEvent()
    data class PlayError(val error: AdError, val placementId: String) : InterstitialAdEvent()
    data class Clicked(val adInfo: AdInfo) : InterstitialAdEvent()
    data class Closed(val adInfo: AdInfo) : InterstitialAdEvent()
}
