/*
 * Serializable response that carries the calendar video entries, plus an optional channel list and
 * paging info.
 */
package com.yy.myuko.shared.data.calendar.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from the payload decode to their defaults: an empty video list, or null.
 */
@Serializable
internal data class CalendarVideoResponseData(
    val data: List<CalendarVideoDataInfo> = emptyList(),
    val channels: List<CalendarChannelInfo>? = null,
    val pageinfo: PageInfo? = null,
)
