/*
 * Holds one page of grouped calendar videos, optional channels and paging counters.
 */
package com.yy.myuko.shared.domain.calendar.model

data class CalendarVideoDataResult(
    val videos: List<CalendarVideoData>,
    val channels: List<CalendarChannel>?,
    val pageIndex: Int,
    val totalPages: Int
) {

    /**
     * For example, pageIndex 2 with totalPages 3 gives true, while 3 of 3 gives false.
     */
    val hasMore: Boolean get() = pageIndex < totalPages
}
