package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/** 任务接口 data 结构 */
@Serializable
data class TaskListApiData(
    val coinBalance: Long = 0,
    val vipStatus: Int = 0,
    val vipLabel: String = "",
    val vipExpireTime: String = "",
    val redeemTargetCoins: Long = 0,
    val redeemTargetLabel: String = "",
    val tasks: List<TaskApiItem> = emptyList(),
    val todaySigned: Boolean = false,
    val currentSignDays: Int = 0,
    val viewCredit: Long = 0
)
