package com.yy.myuko.shared.data.welfare.model

import kotlinx.serialization.Serializable

/**
 * VIP 套餐项
 *
 * @property id 套餐ID
 * @property vipLevelId VIP等级ID
 * @property name 套餐名称
 * @property durationHours 时长（小时）
 * @property originalPrice 原价（金币）
 * @property salePrice 售价（金币）
 * @property coinPrice 实际售价
 * @property badgeText 角标文案
 * @property sortOrder 排序
 * @property status 状态
 */
@Serializable
data class VipPlanApiItem(
    val id: String,
    val vipLevelId: String = "",
    val name: String,
    val durationHours: Float,
    val originalPrice: Int = 0,
    val salePrice: Int = 0,
    val coinPrice: Int,
    val badgeText: String = "",
    val sortOrder: Int = 0,
    val status: Int = 0
)
