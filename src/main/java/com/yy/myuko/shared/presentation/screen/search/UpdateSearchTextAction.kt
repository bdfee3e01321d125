/*
 * Records new search text. A Search state keeps its type and only updates pendingSearchQuery,
 * while a Result state is converted to Search carrying the text. In both cases
 * pendingSearchKeyword is cleared, so typing discards a keyword chosen earlier.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class UpdateSearchTextAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.UpdateSearchText,
    ): ChangedState<SearchUiState> {
        val snapshot = state.snapshot
        return state.override {
            // The when has no else branch, so it relies on Search and Result being the only
            // variants of SearchUiState. Adding another variant would stop this from compiling.
            when (snapshot) {
                is SearchUiState.Search -> snapshot.copy(
                    pendingSearchQuery = action.text,
                    pendingSearchKeyword = null,
                )
                is SearchUiState.Result -> with(viewModel) {
                    snapshot.toSearch(action.text, pendingSearchKeyword = null)
                }
            }
        }
    }
}
