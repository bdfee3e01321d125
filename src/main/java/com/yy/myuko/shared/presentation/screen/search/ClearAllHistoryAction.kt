/*
 * Clears all stored search history through the view model's use case and returns the state
 * unchanged. The shown list therefore changes only when a history update such as
 * SearchHistoryLoadedAction is applied.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class ClearAllHistoryAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.ClearAllHistory,
    ): ChangedState<SearchUiState> {
        viewModel.searchHistoryUseCase.clearAll()
        return state.noChange()
    }
}
