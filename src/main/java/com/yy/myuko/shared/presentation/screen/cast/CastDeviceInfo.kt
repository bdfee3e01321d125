/*
 * Pairs a found device's display name and uuid with its raw discovery record.
 */
package com.yy.myuko.shared.presentation.screen.cast

import com.yy.myuko.feature.cast.ssdp.DeviceInfo

data class CastDeviceInfo(
    val name: String,
    val uuid: String,
    val deviceInfo: DeviceInfo,
)
