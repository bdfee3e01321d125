/*
 * Holds a decoded heartbeat reply; success and message are private, so only serverTime and
 * onlineCount are readable from outside.
 */
package com.yy.myuko.shared.data.device.model

import kotlinx.serialization.Serializable

@Serializable
data class HeartbeatApiData(
    private val success: Boolean = true,
    private val message: String = "",
    val serverTime: Long = 0,
    val onlineCount: Int = 0
)
