/*
 * Privacy settings as a set of per-capability permission flags, several paired with an optional
 * app-supplied value such as a location, IMEI, Android ID, OAID, installed package list or MAC
 * address; those values are null when none is given.
 */
package com.yy.myuko.feature.advertising.config

import android.content.pm.PackageInfo
import com.yy.myuko.feature.advertising.Location

data class PrivacyConfig(
    val canUseLocation: Boolean,
    val location: Location?,
    val canUsePhoneState: Boolean,
    val devImei: String?,
    val canUseAndroidId: Boolean,
    val androidId: String?,
    val canUseOaid: Boolean,
    val customOaid: String?,
    val canUseAppList: Boolean,
    val customInstalledPackages: List<PackageInfo>?,
    val canUseWifiState: Boolean,
    val canUseMacAddress: Boolean,
    val macAddress: String?,
    val canUseWriteExternal: Boolean,
    val canUsePermissionRecordAudio: Boolean,
)
