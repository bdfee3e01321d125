/*
 * Holds a decoded device-list response; any field absent from the payload falls back to these
 * defaults when deserialized.
 */
package com.yy.myuko.shared.data.device.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceListApiData(
    val onlineCount: Int = 0,
    val maxDevices: Int = 5,
    val maxConcurrent: Int = 3,
    val devices: List<DeviceApiItem> = emptyList()
)
