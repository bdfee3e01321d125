/*
 * Handles going back to results. The state is replaced only when the current state is a Search
 * that remembers its source Result and has no pending keyword. The Result comes back with the
 * Search screen's default keyword, hot-search title, recommendations and history. In every other
 * case the state is reported as unchanged.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class BackToResultAction {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.BackToResult,
    ): ChangedState<SearchUiState> {
        val search = state.snapshot as? SearchUiState.Search ?: return state.noChange()
        val source = search.sourceResult ?: return state.noChange()
        // Any non-null pendingSearchKeyword blocks the return, even when a source result exists.
        if (search.pendingSearchKeyword != null) {
            return state.noChange()
        }
        return state.override {
            mergeSearchIntoResult(source, search, this)
        }
    }

    companion object {
        /**
         * Keeps every field of the saved Result except these four, which come from the Search
         * state so that changes made while searching carry over.
         */
        private fun mergeSearchIntoResult(
            result: SearchUiState.Result,
            search: SearchUiState.Search,
            state: SearchUiState,
        ): SearchUiState.Result =
            result.copy(
                defaultKeyword = search.defaultKeyword,
                hotSearchTitle = search.hotSearchTitle,
                recommendFilms = search.recommendFilms,
                searchHistory = search.searchHistory,
            )
    }
}
