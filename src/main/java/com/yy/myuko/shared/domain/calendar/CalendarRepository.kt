package com.yy.myuko.shared.domain.calendar

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.calendar.model.CalendarVideoDataResult

/** The release calendar: films updating on one date, a page at a time. */
interface CalendarRepository {
    suspend fun fetchCalendarVideos(playDate: String, pageIndex: Int): Either<DomainError, CalendarVideoDataResult>
}
