package com.yy.myuko.shared.presentation.screen.calendar

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate

private val WEEKDAY_LABELS = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

/** The date as MM-dd, e.g. 03-07. */
fun formatToMMddDash(date: LocalDate): String =
    date.toJavaLocalDate().let { "%02d-%02d".format(it.monthValue, it.dayOfMonth) }

/** 昨天 / 今天 / 明天 for the days around today, otherwise the weekday (周一 ... 周日). */
fun relativeDayOrWeekLabel(date: LocalDate): String =
    when (java.time.LocalDate.now().toKotlinLocalDate().daysUntil(date)) {
        -1 -> "昨天"
        0 -> "今天"
        1 -> "明天"
        else -> WEEKDAY_LABELS[date.toJavaLocalDate().dayOfWeek.value - 1]
    }
