/*
 * Enters editing by converting the current state, whether Search or Result, into a Search state
 * through toSearch, called within with(viewModel).
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class EditSearchAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.EditSearch,
    ): ChangedState<SearchUiState> {
        val snapshot = state.snapshot
        return state.override {
            toSearchState(
                viewModel,
                snapshot,
                this,
            )
        }
    }

    companion object {
        private fun toSearchState(
            viewModel: SearchViewModel,
            snapshot: SearchUiState,
            it: SearchUiState,
        ): SearchUiState.Search = with(viewModel) {
            // Only pendingSearchKeyword is named, and it is set to null, so any keyword chosen
            // earlier is dropped. Every other parameter of toSearch stays at its declared default.
            snapshot.toSearch(pendingSearchKeyword = null)
        }
    }
}
