/*
 * Fetches one page of calendar films through CalendarApi and turns the answer into domain groups
 * of films per date, with the channel list and page count. An API Left passes through unchanged.
 */
package com.yy.myuko.shared.data.calendar

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.calendar.api.CalendarApi
import com.yy.myuko.shared.data.calendar.model.CalendarVideoDataInfo
import com.yy.myuko.shared.data.calendar.model.CalendarVideosRequest
import com.yy.myuko.shared.domain.calendar.CalendarRepository
import com.yy.myuko.shared.domain.calendar.model.CalendarChannel
import com.yy.myuko.shared.domain.calendar.model.CalendarVideo
import com.yy.myuko.shared.domain.calendar.model.CalendarVideoData
import com.yy.myuko.shared.domain.calendar.model.CalendarVideoDataResult

/**
 * A film with an empty play date is grouped under the requested playDate. totalPages is 0 when the
 * answer has no page info, and channels stay null when absent.
 */
internal class CalendarRepositoryImpl(
    private val api: CalendarApi,
) : CalendarRepository {

    /** Films are grouped by their play date, in the order the answer lists them. */
    override suspend fun fetchCalendarVideos(playDate: String, pageIndex: Int): Either<DomainError, CalendarVideoDataResult> =
        api.fetchCalendarVideos(CalendarVideosRequest(playDate = playDate, pageIndex = pageIndex)).map { data ->
            CalendarVideoDataResult(
                videos = data.data.groupBy { it.playDate.ifEmpty { playDate } }
                    .map { (date, videos) -> CalendarVideoData(date, videos.map { it.toDomain() }) },
                channels = data.channels?.map { CalendarChannel(it.id, it.name) },
                pageIndex = pageIndex,
                totalPages = data.pageinfo?.pages ?: 0,
            )
        }

    /**
     * Tags "a,,b" become [a, b], and an empty string gives none. A year that isn't a number
     * becomes 0, only billing exactly "vip" marks the film VIP, and quality is always empty.
     */
    private fun CalendarVideoDataInfo.toDomain() = CalendarVideo(
        id = id,
        name = title,
        coverUrl = coverUrl,
        episodeNum = currentEpisodes.toString(),
        updateDesc = updateSchedule,
        channelId = categoryId,
        categoryName = typeItemName,
        typeItemNames = tags.split(',').filter { it.isNotBlank() },
        quality = "",
        isVip = billing == "vip",
        isFavorite = isFavorite,
        isSubscribed = isSubscribed,
        subTitle = subTitle,
        description = description,
        year = year.toIntOrNull() ?: 0,
        area = area,
    )
}
