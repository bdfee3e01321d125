package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/**
 * 活动领取请求
 */
@Serializable
data class ClaimActivityRequest(
    val activityId: String,
    val promoCode: String? = null
)
