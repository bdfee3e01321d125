package com.yy.myuko.feature.advertising.builder

import android.content.pm.PackageInfo
import com.yy.myuko.feature.advertising.Location
import com.yy.myuko.feature.advertising.config.PrivacyConfig

/**
 * Defaults let the SDK use nothing of the device: every canUse flag is off and no value is given.
 */
class PrivacyConfigBuilder {
    var canUseLocation: Boolean = false
    var location: Location? = null
    var canUsePhoneState: Boolean = false
    var devImei: String? = null
    var canUseAndroidId: Boolean = false
    var androidId: String? = null
    var canUseOaid: Boolean = false
    var customOaid: String? = null
    var canUseAppList: Boolean = false
    var customInstalledPackages: List<PackageInfo>? = null
    var canUseWifiState: Boolean = false
    var canUseMacAddress: Boolean = false
    var macAddress: String? = null
    var canUseWriteExternal: Boolean = false
    var canUsePermissionRecordAudio: Boolean = false

    fun build(): PrivacyConfig = PrivacyConfig(
        canUseLocation = canUseLocation,
        location = location,
        canUsePhoneState = canUsePhoneState,
        devImei = devImei,
        canUseAndroidId = canUseAndroidId,
        androidId = androidId,
        canUseOaid = canUseOaid,
        customOaid = customOaid,
        canUseAppList = canUseAppList,
        customInstalledPackages = customInstalledPackages,
        canUseWifiState = canUseWifiState,
        canUseMacAddress = canUseMacAddress,
        macAddress = macAddress,
        canUseWriteExternal = canUseWriteExternal,
        canUsePermissionRecordAudio = canUsePermissionRecordAudio,
    )
}
