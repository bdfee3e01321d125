package com.yy.myuko.shared.domain.membership.model

/**
 * 会员等级下的一个售卖方案。价格以分为单位；[status] 为 1 时在售。
 */
data class MemberPlan(
    val planId: String,
    val name: String,
    val durationHours: Long,
    val originalPriceInCents: Int,
    val salePriceInCents: Int,
    val coinPrice: Long,
    val badgeText: String,
    val status: Int,
)
