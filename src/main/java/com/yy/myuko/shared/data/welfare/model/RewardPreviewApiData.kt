/*
 * Module-internal decoded reward preview of day items and sign state; decoding requires every
 * field.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RewardPreviewApiData(
    val days: List<DayInfoApiItem>,
    val continuousSignDays: Int,
    val todaySigned: Boolean,
    val currentDay: Int,
    val nextReward: Int,
)
