/*
 * A reward as a type paired with an amount, which may be fractional since it is a Float.
 */
package com.yy.myuko.shared.domain.welfare.model

data class TaskReward(
    val type: TaskRewardType,
    val amount: Float,
)
