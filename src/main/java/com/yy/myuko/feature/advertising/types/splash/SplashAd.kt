package com.yy.myuko.feature.advertising.types.splash

import com.yy.myuko.feature.advertising.error.AdError
import com.yy.myuko.feature.advertising.model.AdInfo

/** One splash ad: release it when done. */
interface SplashAdState {
    fun destroy()
}

/**
 * Events of one splash ad: load and present failures carry the placement id, present, click and
 * close events the AdInfo. [Closed.eyeView] is the view the splash shrinks into, if any.
 */
sealed class SplashAdEvent {
    data class AutoLoadSuccess(val placementId: String) : SplashAdEvent()
    data class AutoLoadFail(val error: AdError, val placementId: String) : SplashAdEvent()
    data class SuccessLoad(val placementId: String) : SplashAdEvent()
    data class FailToLoad(val error: AdError, val placementId: String) : SplashAdEvent()
    data class SuccessPresent(val adInfo: AdInfo) : SplashAdEvent()
    data class FailToPresent(val error: AdError, val placementId: String) : SplashAdEvent()
    data class Clicked(val adInfo: AdInfo) : SplashAdEvent()
    data class Closed(val adInfo: AdInfo, val eyeView: Any?) : SplashAdEvent()
}
