/*
 * Passes the date and page through to the calendar repository, and wraps any DomainError into the
 * calendar's single error case via toGenericError.
 */
package com.yy.myuko.shared.domain.calendar.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.domain.calendar.CalendarRepository
import com.yy.myuko.shared.domain.calendar.error.CalendarVideosError
import com.yy.myuko.shared.domain.calendar.model.CalendarVideoDataResult

/**
 * Loads one page of the films updating on [playDate] (yyyy-MM-dd); every failure becomes
 * [CalendarVideosError.Generic].
 */
class CalendarVideosUseCase(
    private val repository: CalendarRepository,
) {
    /**
     * pageIndex defaults to 1, so pages are counted from one here.
     */
    suspend operator fun invoke(playDate: String, pageIndex: Int = 1): Either<CalendarVideosError, CalendarVideoDataResult> =
        repository.fetchCalendarVideos(playDate, pageIndex)
            .mapLeft { CalendarVideosError.Generic(it.toGenericError()) }
}
