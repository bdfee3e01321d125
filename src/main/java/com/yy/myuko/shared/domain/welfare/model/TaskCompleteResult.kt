/*
 * Result of completing a task: reward type and amount, success flag, message and updated view
 * credit.
 */
package com.yy.myuko.shared.domain.welfare.model

data class TaskCompleteResult(
    val rewardType: TaskRewardType,
    val rewardAmount: Float,
    val success: Boolean,
    val message: String,
    val viewCredit: Long,
)
