/*
 * Keeps the user's current level ID and expiry time, and turns the expiry into whole days left.
 */
package com.yy.myuko.shared.domain.membership.model

import kotlin.math.ceil
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * 当前用户会员身份。
 *
 * [remainingDays] 由到期时间推导。
 */
data class MembershipStatus(
    val currentLevelId: String?,
    val expireTime: Instant?,
) {
    /** 剩余天数(向上取整);无到期时间返回 0。 */
    fun remainingDays(now: Instant = Clock.System.now()): Int {
        val expire = expireTime ?: return 0
        val remaining = expire - now
        // An expiry that is now or already past gives 0, never a negative number.
        if (remaining.inWholeSeconds <= 0) return 0
        val days = remaining.inWholeSeconds / 86_400.0
        // Partial days round up: 90,000 seconds is about 1.04 days, which gives 2.
        return ceil(days).toInt()
    }
}
