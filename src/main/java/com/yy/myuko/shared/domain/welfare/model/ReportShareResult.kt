/*
 * Outcome of a share report, with reward type, amount and view credit.
 */
package com.yy.myuko.shared.domain.welfare.model

data class ReportShareResult(
    val success: Boolean,
    val message: String,
    val rewardType: TaskRewardType,
    val rewardAmount: Double,
    val viewCredit: Long
)
