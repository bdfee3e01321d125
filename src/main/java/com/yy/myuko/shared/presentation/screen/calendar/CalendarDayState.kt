package com.yy.myuko.shared.presentation.screen.calendar

/**
 * One day tab: its films by date, the next page to ask for, whether more pages exist, and whether
 * a page load is running.
 */
data class CalendarDayState(
    val films: Map<String, List<FilmUiModel>> = emptyMap(),
    val nextPage: Int = 1,
    val hasMore: Boolean = true,
    val isLoadingMore: Boolean = false,
)

/** The state of day [index]; a day never loaded reads as a fresh default. */
internal fun dayStateAt(state: CalendarState, index: Int): CalendarDayState = state.dayStates[index] ?: CalendarDayState()

internal fun currentDayState(state: CalendarState): CalendarDayState = dayStateAt(state, state.dayIndex)

/** A forced load (pull-to-refresh) always runs; otherwise only while more pages exist. */
internal fun canLoadMore(day: CalendarDayState, force: Boolean): Boolean = force || day.hasMore
