/*
 * Immutable calendar screen state holding the day list, the selected day index, per-day states
 * keyed by an Int, the pull-to-refresh flag, the selected channel and the login status.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import kotlinx.datetime.LocalDate

data class CalendarState(
    val dayIndex: Int = 0,
    val days: List<LocalDate> = emptyList(),
    val isPullToRefresh: Boolean = false,
    val dayStates: Map<Int, CalendarDayState> = emptyMap(),
    val selectedChannelId: String? = null,
    val isLoggedIn: Boolean = false,
)
