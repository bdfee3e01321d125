package com.yy.myuko.shared.data.calendar.model

import kotlinx.serialization.Serializable

/** A channel as the calendar API lists it. */
@Serializable
internal data class CalendarChannelInfo(
    val id: String = "",
    val name: String = "",
)
