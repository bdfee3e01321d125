package com.yy.myuko.shared.data.device.model

import kotlinx.serialization.Serializable

/** One logged-in device of device/list; times in ms. */
@Serializable
data class DeviceApiItem(
    val deviceId: String,
    val deviceName: String = "",
    val displayName: String = "",
    val platform: String = "",
    val firstLoginAt: Long = 0,
    val lastActiveAt: Long = 0,
    val isOnline: Boolean = false,
    val isCurrent: Boolean = false,
    val isPrimary: Boolean = false,
)
