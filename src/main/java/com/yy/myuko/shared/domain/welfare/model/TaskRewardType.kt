/*
 * Kinds of reward a task can grant, each with an integer code, readable either from that code or
 * from a string key.
 */
package com.yy.myuko.shared.domain.welfare.model

enum class TaskRewardType(val value: Int) {
    Coin(1),
    VipHours(2),
    SvipHours(3),
    FreeView(4),
    DownloadUnlock(5),
    ;

    companion object {
        /**
         * Codes with no entry fall back to Coin, so 0 or 9 both parse as Coin.
         */
        fun fromValue(value: Int): TaskRewardType = entries.firstOrNull { it.value == value } ?: Coin

        /**
         * Unlike fromValue, an unknown key gives null; matching is case-sensitive, so "Coin" also
         * gives null.
         */
        fun fromKey(key: String): TaskRewardType? = when (key) {
            "coin" -> Coin
            "vipHours" -> VipHours
            "svipHours" -> SvipHours
            "freeView" -> FreeView
            "downloadUnlock" -> DownloadUnlock
            else -> null
        }
    }
}
