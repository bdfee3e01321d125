/*
 * Reward kinds keyed by integer code.
 */
package com.yy.myuko.shared.domain.welfare.model

enum class RewardType(val value: Int) {
    Coin(1),
    VipDays(2);

    companion object {
        /**
         * Unknown codes such as 0 or 3 fall back to Coin.
         */
        fun fromValue(value: Int): RewardType {
            return entries.firstOrNull { it.value == value } ?: Coin
        }
    }
}
