/*
 * Starts the advertising SDK with the given app ID, a debug flag taken from the build config and
 * GDPR consent set to accepted, and hands control to the preload coordinator only when the SDK
 * reports a successful init.
 */
package com.yy.myuko.shared.data.ad

import android.content.Context
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.feature.advertising.Advertising
import com.yy.myuko.feature.advertising.status.ConsentStatus
import com.yy.myuko.shared.domain.ad.AdvertisingInitializer
import com.yy.myuko.shared.domain.ad.usecase.AdPreloadCoordinator

class AndroidAdvertisingInitializer(
    private val context: Context,
    private val preloadCoordinator: AdPreloadCoordinator,
) : AdvertisingInitializer {
    override fun isSupported(): Boolean = true

    override suspend fun init(appId: String): Boolean {
        Advertising.init(context) {
            this.appId = appId
            debugEnable = MyukoBuildConfig.isDebug
            config {
                userGDPRConsentStatus = ConsentStatus.Accept
            }
            // Start preloading ad placements once the SDK is ready
            onInitSuccess = {
                preloadCoordinator.onSdkReady()
            }
        }

        // True is returned whether or not onInitSuccess has fired; preloading depends on that
        // callback, not on this result.
        return true
    }
}
