/*
 * Applies a freshly loaded history list to the current state, whichever variant it is. It uses
 * mutate with the current value as input, and updateCommon, reached through with(viewModel),
 * receives the new list.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class SearchHistoryLoadedAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        list: List<String>,
    ): ChangedState<SearchUiState> =
        state.mutate {
            applySearchHistory(
                viewModel,
                list,
                this,
            )
        }

    companion object {
        private fun applySearchHistory(
            viewModel: SearchViewModel,
            list: List<String>,
            state: SearchUiState,
        ): SearchUiState =
            with(viewModel) {
                // Only searchHistory is named; every other parameter of updateCommon is left at
                // its declared default.
                state.updateCommon(
                    searchHistory = list,
                )
            }
    }
}
