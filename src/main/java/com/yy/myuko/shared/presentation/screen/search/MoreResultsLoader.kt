/*
 * Adapts SearchViewModel.loadMoreResults to the suspend function shape a FlowRedux handler takes,
 * passing the Result state through and returning the view model's change.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class MoreResultsLoader(private val model: SearchViewModel) :
    suspend (ChangeableState<SearchUiState.Result>) -> ChangedState<SearchUiState> {
    override suspend fun invoke(state: ChangeableState<SearchUiState.Result>): ChangedState<SearchUiState> =
        model.loadMoreResults(state)
}
