/*
 * Maps integer activity codes to activity kinds.
 */
package com.yy.myuko.shared.domain.welfare.model

enum class ActivityType(val value: Int) {
    /** 限时活动 */
    TimeLimited(1),
    /** 新用户礼包 */
    NewUserGift(2),
    /** 兑换码 */
    PromoCode(3),
    /** 充值返利 */
    RechargeRebate(4),
    /** 消费返利 */
    SpendRebate(5);

    companion object {
        /**
         * Searches entries in order, and any unmatched code, such as 9, falls back to TimeLimited
         * instead of failing.
         */
        fun fromValue(value: Int): ActivityType =
            entries.firstOrNull { it.value == value } ?: TimeLimited
    }
}
