package com.yy.myuko.shared.presentation.screen.calendar

/** What the calendar screen asks of its view model. */
sealed interface CalendarAction {
    /** Pull-to-refresh of the shown day. */
    data object Refresh : CalendarAction

    /** Loads the next page of day [index]. */
    data class LoadMore(val index: Int) : CalendarAction

    data class Favorite(val videoId: String, val targetFavorited: Boolean) : CalendarAction

    data class Subscribe(val videoId: String, val subscribe: Boolean) : CalendarAction
}
