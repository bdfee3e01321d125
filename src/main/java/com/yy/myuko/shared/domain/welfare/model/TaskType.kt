/*
 * Kinds of welfare task, each tied to an integer code, with Unknown as the catch-all.
 */
package com.yy.myuko.shared.domain.welfare.model

enum class TaskType(val value: Int) {
    SignIn(1),
    WatchAd(2),
    Share(3),
    Comment(4),
    Invite(5),
    FirstRecharge(6),
    Danmaku(7),
    Register(8),
    Unknown(-1),
    ;

    companion object {
        /**
         * Any code without a matching entry, such as 0 or 9, maps to Unknown, as does -1 itself.
         */
        fun fromValue(value: Int): TaskType = entries.firstOrNull { it.value == value } ?: Unknown
    }
}
