// Stands in for the WindMill ad SDK (com.windmill.sdk), which no registry serves: the members the
// project calls, with no network and no real ads. Init always reports success; every load reports
// success with a placeholder ad (see WMRewardAd), and a show plays it out at once through the listener.
package com.windmill.sdk

import android.content.Context
import android.location.Location

/** The SDK's entry point; keeps the privacy settings it was given. */
class WindMillAd private constructor() {
    var userAge: Int = 0
        private set
    var isAdult: Boolean = true
        private set
    var isPersonalizedAdvertisingOn: Boolean = true
        private set
    var isDebugEnable: Boolean = false
        private set
    var ageRestrictedStatus: WindMillUserAgeStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown
        private set
    var consentStatus: WindMillConsentStatus = WindMillConsentStatus.UNKNOWN
        private set
    var appId: String? = null
        private set

    fun setUserAge(age: Int) { userAge = age }
    fun setAdult(adult: Boolean) { isAdult = adult }
    fun setPersonalizedAdvertisingOn(on: Boolean) { isPersonalizedAdvertisingOn = on }
    fun setDebugEnable(enable: Boolean) { isDebugEnable = enable }
    fun setIsAgeRestrictedUser(status: WindMillUserAgeStatus) { ageRestrictedStatus = status }
    fun setUserGDPRConsentStatus(status: WindMillConsentStatus) { consentStatus = status }

    /** Records the app id and reports success. */
    fun startWithAppId(context: Context, appId: String, config: WMAdConfig, listener: WindMillAdInitListener) {
        this.appId = appId
        listener.onInitSuccess()
    }

    interface WindMillAdInitListener {
        fun onInitSuccess()
        fun onInitFailed(errCode: Int, stringExtra: String?)
    }

    companion object {
        private val shared = WindMillAd()

        @JvmStatic
        fun sharedAds(): WindMillAd = shared
    }
}

/** The SDK's start options: only the privacy controller. */
class WMAdConfig private constructor(val customController: WMCustomController?) {
    class Builder {
        private var controller: WMCustomController? = null
        fun customController(controller: WMCustomController): Builder = apply { this.controller = controller }
        fun build(): WMAdConfig = WMAdConfig(controller)
    }
}

/** Privacy switches the host app answers; by default nothing may be used. */
abstract class WMCustomController {
    open fun isCanUseLocation(): Boolean = false
    open fun getLocation(): Location? = null
    open fun isCanUsePhoneState(): Boolean = false
    open fun getDevImei(): String? = null
    open fun isCanUseAndroidId(): Boolean = false
    open fun getAndroidId(): String? = null
    open fun getDevOaid(): String? = null
    open fun isCanUseWifiState(): Boolean = false
    open fun getMacAddress(): String? = null
    open fun isCanUseAppList(): Boolean = false
    open fun isCanUsePermissionRecordAudio(): Boolean = false
    open fun isCanUseWriteExternal(): Boolean = false
}

/** A load or play error: code and message. */
class WindMillError(val errorCode: Int, val message: String) {
    companion object {
        const val ERROR_NO_FILL = 1
        const val ERROR_NOT_READY = 2
    }
}

enum class WindMillConsentStatus(val value: Int) { UNKNOWN(0), ACCEPT(1), DENIED(2) }

enum class WindMillUserAgeStatus(val value: Int) {
    WindAgeRestrictedStatusUnknown(0),
    WindAgeRestrictedStatusYES(1),
    WindAgeRestrictedStatusNO(2),
}

/** Per-ad-source progress of a waterfall/bidding load. */
interface WMAdSourceStatusListener {
    fun onAdSourceBiddingStart(adInfo: com.windmill.sdk.models.AdInfo)
    fun onAdSourceBiddingFailed(adInfo: com.windmill.sdk.models.AdInfo, errorMessage: com.windmill.sdk.base.WMAdapterError)
    fun onAdSourceBiddingSuccess(adInfo: com.windmill.sdk.models.AdInfo)
    fun onAdSourceLoadStart(adInfo: com.windmill.sdk.models.AdInfo)
    fun onAdSourceLoadFailed(adInfo: com.windmill.sdk.models.AdInfo, errorMessage: com.windmill.sdk.base.WMAdapterError)
    fun onAdSourceLoadSuccess(adInfo: com.windmill.sdk.models.AdInfo)
}
