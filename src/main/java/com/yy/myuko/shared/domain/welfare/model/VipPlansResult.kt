package com.yy.myuko.shared.domain.welfare.model

/** VIP 套餐列表：当前等级与到期时间(原样字符串)及按等级分组的套餐。 */
data class VipPlansResult(
    val currentVipLevelId: String,
    val currentVipExpireAt: String,
    val groups: List<VipPlanGroup>,
)
