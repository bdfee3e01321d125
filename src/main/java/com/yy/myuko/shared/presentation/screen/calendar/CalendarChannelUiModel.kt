package com.yy.myuko.shared.presentation.screen.calendar

/** A channel in the calendar's channel bar. */
data class CalendarChannelUiModel(
    val id: String,
    val name: String,
)
