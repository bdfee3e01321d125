/*
 * Deletes one keyword from stored search history through the view model's use case and reports no
 * state change. The list on screen follows only when fresh history is applied to the state.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class RemoveHistoryAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.RemoveHistory,
    ): ChangedState<SearchUiState> {
        viewModel.searchHistoryUseCase.removeHistory(action.keyword)
        return state.noChange()
    }
}
