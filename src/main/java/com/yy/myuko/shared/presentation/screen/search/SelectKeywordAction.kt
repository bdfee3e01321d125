/*
 * Starts a search for a selected keyword, passing the same keyword as both name and searchScope.
 * ScheduleSearchAction, by contrast, passes only the name.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState

internal class SelectKeywordAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.SelectKeyword,
    ) = with(viewModel) {
        state.scheduleSearch(
            name = action.keyword,
            searchScope = action.keyword,
        )
    }
}
