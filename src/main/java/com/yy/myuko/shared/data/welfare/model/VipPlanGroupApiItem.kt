/*
 * Describes one VIP level group for kotlinx.serialization decoding; only name is required, and
 * every other missing field defaults to an empty string, zero or an empty list.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class VipPlanGroupApiItem(
    val levelId: String = "",
    val name: String,
    val maxDevices: Int = 0,
    val maxConcurrentDevices: Int = 0,
    val dailyDownloadLimit: Int = 0,
    val plans: List<VipPlanApiItem> = emptyList(),
)
