/*
 * Top-level plans payload; groups must be present, while missing current level or expiry fields
 * decode as empty strings.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
data class VipPlansApiData(
    val currentVipLevelId: String = "",
    val currentVipExpireAt: String = "",
    val groups: List<VipPlanGroupApiItem>,
)
