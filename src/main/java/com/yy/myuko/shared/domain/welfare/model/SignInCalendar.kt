/*
 * Snapshot of sign-in state: today's status, streak, signed dates, monthly count and per-day
 * rewards.
 */
package com.yy.myuko.shared.domain.welfare.model

data class SignInCalendar(
    val todaySigned: Boolean,
    val continuousSignDays: Int,
    val signedDates: List<String>,
    val nextReward: Int,
    val totalSignedThisMonth: Int,
    val days: List<SignInDayInfo>,
    val currentDay: Int
)
