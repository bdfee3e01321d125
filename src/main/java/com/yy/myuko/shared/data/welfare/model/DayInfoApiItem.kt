package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

// ---------------------------------------------------------------------------
// 内部每日信息项（API 响应原始格式，不暴露）
// ---------------------------------------------------------------------------

@Serializable
internal data class DayInfoApiItem(
    val day: Int,
    val coins: Int,
    val signed: Boolean,
)
