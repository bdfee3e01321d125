/*
 * Groups the calendar videos that share one update time string.
 */
package com.yy.myuko.shared.domain.calendar.model

data class CalendarVideoData(
    val updateTime: String,
    val videos: List<CalendarVideo>
)
