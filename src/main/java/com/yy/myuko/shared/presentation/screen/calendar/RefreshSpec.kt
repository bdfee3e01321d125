/*
 * Handles CalendarAction.Refresh by setting isPullToRefresh, leaving the state unchanged while the
 * current day is loading a page.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class RefreshSpec {
    suspend operator fun invoke(
        state: ChangeableState<CalendarState>,
        action: CalendarAction.Refresh,
    ): ChangedState<CalendarState> {
        if (currentDayState(state.snapshot).isLoadingMore) return state.noChange()
        return state.mutate { applyRefresh(this) }
    }

    companion object {
        /**
         * Only the flag changes here; LoadMoreSpec reads it to force a load for the selected day.
         */
        fun applyRefresh(st: CalendarState): CalendarState = st.copy(isPullToRefresh = true)
    }
}
