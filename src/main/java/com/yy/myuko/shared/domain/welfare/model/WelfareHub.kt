/*
 * Welfare hub data: the activity list returned by the server plus its total count.
 */
package com.yy.myuko.shared.domain.welfare.model

/** 福利中心活动列表。 */
data class WelfareHub(
    val activities: List<WelfareActivity>,
    val totalActivities: Int,
)

/**
 * One activity; needPromoCode tells the caller to pass a code to ClaimActivityUseCase.
 */
data class WelfareActivity(
    val id: String,
    val title: String,
    val description: String,
    val rewardType: RewardType,
    val rewardAmount: Int,
    val needPromoCode: Boolean,
    val claimed: Boolean,
)
