/*
 * Describes one duration plan with its cost, prices and display text.
 */
package com.yy.myuko.shared.domain.welfare.model

data class ExchangePlan(
    val id: String,
    val levelId: String,
    /** 时长（小时） */
    val durationHours: Float,
    val cost: Int,
    val originalPrice: Int = 0,
    val salePrice: Int = 0,
    val badgeText: String = "",
    val displayName: String = "",
) {
    /** 按整天向上取整 */
    val days: Int get() = ((durationHours + 23) / 24).toInt()
    /**
     * days adds 23 before dividing by 24 and truncating, so 25 hours gives 48/24 and reads as 2
     * days.
     */
    val label: String get() = "${days}天"
}
