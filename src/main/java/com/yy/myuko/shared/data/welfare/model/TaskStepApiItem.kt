/*
 * One step of a laddered or sign-in task. A null reward means the step uses the task-level reward,
 * and milestone defaults to false.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/** 阶梯任务的一步；reward 缺省时沿用任务级奖励。 */
@Serializable
data class TaskStepApiItem(
    val index: Int = 0,
    val reward: TaskStepRewardApiItem? = null,
    val milestone: Boolean = false,
    val status: String = "",
)

/**
 * Both fields are required. The type is a string here, unlike the integer reward codes used
 * elsewhere.
 */
@Serializable
data class TaskStepRewardApiItem(
    val type: String,
    val amount: Double,
)
