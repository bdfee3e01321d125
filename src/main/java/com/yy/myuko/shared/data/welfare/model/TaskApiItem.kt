/*
 * Raw task item from the task list. Only id is required; taskType defaults to -1 and rewardType to
 * 1. The nullable fields (taskCode, display, steps, progress) let absence be told apart from an
 * empty value. extendConfig stays an undecoded JSON string.
 */
package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/** 任务项(API 原始格式)；steps 仅阶梯/签到任务下发。 */
@Serializable
data class TaskApiItem(
    val id: String,
    val name: String = "",
    val tag: String = "",
    val taskType: Int = -1,
    val taskCode: String? = null,
    val rewardType: Int = 1,
    val rewardAmount: Double = 0.0,
    val dailyLimit: Int = 0,
    val totalLimit: Int = 0,
    val icon: String = "",
    val description: String = "",
    val extendConfig: String = "",
    val sortOrder: Int = 0,
    val status: Int = 0,
    val completedCount: Int = 0,
    val reqVipLevel: Int = 0,
    val createdAt: String = "",
    val updatedAt: String = "",
    val display: String? = null,
    val steps: List<TaskStepApiItem>? = null,
    val progress: TaskProgressApiItem? = null,
)

/**
 * current and total both default to 0 when the server omits them.
 */
@Serializable
data class TaskProgressApiItem(
    val current: Int = 0,
    val total: Int = 0,
)
