/*
 * Serializable request for one page of calendar videos for a given play date.
 */
package com.yy.myuko.shared.data.calendar.model

import kotlinx.serialization.Serializable

/**
 * If not set, the page index is 1 and the page size is 20.
 */
@Serializable
internal data class CalendarVideosRequest(
    val playDate: String,
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
)
