package com.yy.myuko.shared.domain.welfare.model

/** 一个 VIP 等级下的套餐。 */
data class VipPlanGroup(
    val name: String,
    val levelId: String,
    val maxDevices: Int,
    val maxConcurrentDevices: Int,
    val dailyDownloadLimit: Int,
    val plans: List<ExchangePlan>,
)

/** 兑换弹层的分组：以等级 id 为键。 */
fun VipPlanGroup.toExchangePlanGroup(): ExchangePlanGroup =
    ExchangePlanGroup(key = levelId, levelId = levelId, name = name, plans = plans)
