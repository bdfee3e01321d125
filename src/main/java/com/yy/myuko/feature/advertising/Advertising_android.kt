/*
 * Builds an AdPlatform from the caller's block, hooks up activity tracking, and starts the
 * WindMill SDK with the resulting settings. The block runs before anything is sent to the SDK. As
 * a result, the user age, consent flags, debug flag, app id and privacy answers all reflect what
 * the caller set. The custom controller reads platform.config whenever the SDK asks, so it
 * reflects the config at that moment rather than at startup. The SDK's init result is forwarded to
 * the platform's callbacks.
 */
package com.yy.myuko.feature.advertising

import android.app.Application
import android.content.Context
import android.location.Location
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WMCustomController
import com.windmill.sdk.WindMillAd

@Suppress("ClassName")
fun advertising(
    context: Context,
    block: AdPlatform.() -> Unit,
): AdPlatform {
    // The application context is used so the platform does not keep an Activity alive.
    val platform = AdPlatform(context.applicationContext)
    block(platform)

    (context.applicationContext as? Application)?.let {
        // Lifecycle tracking is registered only when the application context is an Application;
        // otherwise only bindHostActivity feeds ActivityHolder.
        ActivityHolder.register(it)
    }

    WindMillAd
        .sharedAds()
        .apply {
            setUserAge(platform.config.userAge)
            setAdult(platform.config.isAdult)
            setPersonalizedAdvertisingOn(platform.config.isPersonalizedAdvertisingOn)
            setDebugEnable(platform.debugEnable)
            setIsAgeRestrictedUser(platform.config.isAgeRestrictedUser.toWindMillConsentStatus())
            setUserGDPRConsentStatus(platform.config.userGDPRConsentStatus.toWindMillConsentStatus())
        }.startWithAppId(
            platform.context,
            platform.appId,
            WMAdConfig
                .Builder()
                .customController(
                    object : WMCustomController() {
                        // Each answer is read from platform.config on every call, so a later
                        // config block changes what the SDK receives.
                        override fun isCanUseLocation(): Boolean = platform.config.privacyConfig.canUseLocation

                        override fun getMacAddress(): String? = platform.config.privacyConfig.macAddress

                        override fun isCanUsePhoneState(): Boolean = platform.config.privacyConfig.canUsePhoneState

                        override fun getDevImei(): String? = platform.config.privacyConfig.devImei

                        override fun isCanUseWifiState(): Boolean = platform.config.privacyConfig.canUseWifiState

                        override fun getAndroidId(): String? = platform.config.privacyConfig.androidId

                        override fun isCanUseAndroidId(): Boolean = platform.config.privacyConfig.canUseAndroidId

                        override fun getDevOaid(): String? = platform.config.privacyConfig.customOaid

                        override fun getLocation(): Location? {
                            // The configured location is read but not passed on to the SDK
                            platform.config.privacyConfig.location
                            return null
                        }

                        override fun isCanUseAppList(): Boolean = platform.config.privacyConfig.canUseAppList

                        override fun isCanUsePermissionRecordAudio(): Boolean = platform.config.privacyConfig.canUsePermissionRecordAudio

                        override fun isCanUseWriteExternal(): Boolean = platform.config.privacyConfig.canUseWriteExternal
                    },
                ).build(),
            object : WindMillAd.WindMillAdInitListener {
                override fun onInitSuccess() {
                    platform.onInitSuccess()
                }

                override fun onInitFailed(
                    errCode: Int,
                    stringExtra: String?,
                ) {
                    // A null message from the SDK becomes an empty string because the platform
                    // callback takes a non-null String.
                    platform.onInitFailed(errCode, stringExtra ?: "")
                }
            },
        )
    // The returned platform is the same instance whose callbacks and config the SDK listeners use.
    return platform
}
