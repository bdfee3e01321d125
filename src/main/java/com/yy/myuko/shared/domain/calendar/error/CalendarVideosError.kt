/*
 * Calendar video failures form a sealed hierarchy with a message on each case; Generic takes its
 * message from the wrapped GenericError.
 */
package com.yy.myuko.shared.domain.calendar.error

import com.yy.myuko.business.base.error.GenericError

sealed class CalendarVideosError(
    val message: String
) {

    data class Generic(
        val error: GenericError
    ) : CalendarVideosError(
        message = error.message
    )
}
