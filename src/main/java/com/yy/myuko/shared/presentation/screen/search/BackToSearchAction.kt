/*
 * Turns whatever state is current, Search or Result, into an empty Search state when the user goes
 * back to search. The conversion starts from state.snapshot and runs inside with(viewModel) so
 * that toSearch resolves against the view model.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class BackToSearchAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
        action: SearchAction.BackToSearch,
    ): ChangedState<SearchUiState> {
        val forwardedState = state.snapshot
        return state.override {
            toEmptySearch(
                viewModel,
                forwardedState,
                this,
            )
        }
    }

    companion object {
        private fun toEmptySearch(
            viewModel: SearchViewModel,
            forwardedState: SearchUiState,
            it: SearchUiState,
        ): SearchUiState.Search =
            with(viewModel) {
                // Query and history are reset to empty, and the three remaining positional
                // parameters of toSearch are all passed as null.
                forwardedState.toSearch(
                    query = "",
                    history = emptyList(),
                    null,
                    null,
                    null,
                )
            }
    }
}
