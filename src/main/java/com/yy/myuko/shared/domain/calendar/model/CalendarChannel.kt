package com.yy.myuko.shared.domain.calendar.model

/** A channel the calendar can filter by. */
data class CalendarChannel(
    val id: String,
    val name: String,
)
