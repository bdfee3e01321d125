/*
 * Outcome of a reward claim, with the reward type, amount and message.
 */
package com.yy.myuko.shared.domain.welfare.model

data class ClaimResult(
    val success: Boolean,
    val rewardType: RewardType,
    val rewardAmount: Int,
    val message: String,
)
