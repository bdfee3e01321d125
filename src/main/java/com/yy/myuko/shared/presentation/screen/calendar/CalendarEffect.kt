package com.yy.myuko.shared.presentation.screen.calendar

/** One-off effects of the calendar screen: a toast or a navigation. */
sealed interface CalendarEffect {
    data class ShowMessage(val message: String) : CalendarEffect
    data object NavigateBack : CalendarEffect
    data class NavigateToEpisodePlay(val videoId: String) : CalendarEffect
    data object NavigateToMain : CalendarEffect
}
