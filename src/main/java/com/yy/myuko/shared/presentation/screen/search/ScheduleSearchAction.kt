/*
 * Starts a search for the typed keyword through scheduleSearch. Only the name is passed, so
 * searchScope and any other parameters keep their declared defaults.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState

internal class ScheduleSearchAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.Search,
    ) = with(viewModel) {
        state.scheduleSearch(
            name = action.keyword,
        )
    }
}
