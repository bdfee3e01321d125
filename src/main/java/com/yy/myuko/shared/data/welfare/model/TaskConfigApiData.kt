package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/** 单个任务配置行(特权补给)；found=false 表示未配置。 */
@Serializable
data class TaskConfigApiData(
    val found: Boolean = false,
    val status: Int = 0,
    val rewardType: Int = 0,
    val rewardAmount: Long = 0,
    val extendConfig: String = "",
)
