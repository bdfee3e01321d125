/*
 * Builds the seven sign-in cells, starting with today. Each cell's absolute day maps onto a
 * repeating 1–7 reward cycle. Coins come from the calendar, or from the fallback amount, unless a
 * milestone reward for that absolute day replaces them. Only today's cell can be Claimable or
 * Claimed.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.welfare.model.LadderStepStatus
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.SignInMilestone
import com.yy.myuko.shared.domain.welfare.model.TaskReward
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType

@Suppress("CyclomaticComplexMethod", "LongParameterList")
internal fun buildSignInCells(
    calendar: SignInCalendar?,
    claimedToday: Boolean,
    todaySignInDay: Int,
    fallbackSignInCoins: Int = 0,
    milestonesByDay: Map<Int, SignInMilestone> = emptyMap(),
): List<SignInCellUi> {
    val firstDay = signInTodayAbsoluteDay(claimedToday, todaySignInDay)
    // Calendar coins are used only if it has at least 7 days and contains every day key from 1 to
    // 7. Otherwise each non-milestone cell gets fallbackSignInCoins.
    val coinsByDay = calendar
        ?.days
        ?.takeIf { it.size >= 7 }
        ?.associateBy { it.day }
        ?.takeIf { map -> (1..7).all(map::containsKey) }
    return (0 until 7).map { offset ->
        val absoluteDay = firstDay + offset
        // Absolute day 9 maps to reward day 2, and day 14 maps to day 7.
        val rewardDay = ((absoluteDay - 1) % 7) + 1
        val isToday = offset == 0
        val milestone = milestonesByDay[absoluteDay]
        val coins = coinsByDay?.get(rewardDay)?.coins ?: fallbackSignInCoins
        val reward = milestone?.reward ?: TaskReward(TaskRewardType.Coin, coins.toFloat())
        val status = when {
            isToday && claimedToday -> LadderStepStatus.Claimed
            isToday -> LadderStepStatus.Claimable
            else -> LadderStepStatus.Locked
        }
        SignInCellUi(
            absoluteDay = absoluteDay,
            reward = reward,
            isToday = isToday,
            status = status,
            milestone = milestone != null,
        )
    }
}

internal fun Float.formatSignInRewardAmount(): String {
    val whole = toInt()
    return if (this == whole.toFloat()) whole.toString() else toString()
}

/**
 * If today is already claimed, today is the enabled day, at least 1. If not, today is the next
 * day: with 3 enabled, unclaimed gives 4 and claimed gives 3.
 */
private fun signInTodayAbsoluteDay(claimedToday: Boolean, enabledSignInDay: Int): Int =
    if (claimedToday) {
        maxOf(enabledSignInDay, 1)
    } else {
        maxOf(enabledSignInDay, 0) + 1
    }
