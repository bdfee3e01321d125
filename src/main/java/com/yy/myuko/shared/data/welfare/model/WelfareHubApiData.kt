/*
 * Serializable holder pairing welfare activity items with a separately supplied activity total.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class WelfareHubApiData(
    val activities: List<WelfareActivityApiItem>,
    val totalActivities: Int,
)
