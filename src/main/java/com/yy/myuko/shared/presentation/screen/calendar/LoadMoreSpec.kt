/*
 * Decides whether a CalendarAction.LoadMore starts a page load for one day of the calendar state.
 * Nothing changes while any day is already loading. Otherwise canLoadMore, with a force flag,
 * chooses between a no-op and marking that day as loading through applyLoadMore.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class LoadMoreSpec {
    suspend operator fun invoke(
        state: ChangeableState<CalendarState>,
        action: CalendarAction.LoadMore,
    ): ChangedState<CalendarState> {
        val day = dayStateAt(state.snapshot, action.index)
        // force holds only during pull-to-refresh for the selected day: with dayIndex 3, an action
        // for index 3 gives true and index 4 gives false.
        val force = state.snapshot.isPullToRefresh && action.index == state.snapshot.dayIndex
        // Only one page load may run at a time across all days.
        if (state.snapshot.dayStates.values.any { it.isLoadingMore }) {
            return state.noChange()
        }
        if (canLoadMore(day, force)) {
            return state.mutate { applyLoadMore(action, this) }
        }
        return state.noChange()
    }

    companion object {
        /** 翻页请求开始: marks the requested day as loading more. */
        fun applyLoadMore(action: CalendarAction.LoadMore, st: CalendarState): CalendarState {
            // A day with no entry starts from a default CalendarDayState and gains a new key; an
            // existing entry is replaced by the map plus, leaving the other days as they were.
            val cur = st.dayStates[action.index] ?: CalendarDayState()
            return st.copy(dayStates = st.dayStates + (action.index to cur.copy(isLoadingMore = true)))
        }
    }
}
