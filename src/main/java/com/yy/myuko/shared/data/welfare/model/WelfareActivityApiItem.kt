/*
 * Activity item from the hub. Only activityId is required, and rewardAmount is an Int here, while
 * task rewards use Double.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class WelfareActivityApiItem(
    val activityId: String,
    val title: String = "",
    val description: String = "",
    val rewardType: Int = 1,
    val rewardAmount: Int = 0,
    val needPromoCode: Boolean = false,
    val claimed: Boolean = false,
)
