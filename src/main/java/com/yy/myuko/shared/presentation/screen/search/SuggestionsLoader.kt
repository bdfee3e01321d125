/*
 * Adapts SearchViewModel.loadSuggestions to the suspend function shape a FlowRedux handler takes,
 * passing the Search state through and returning the view model's change.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class SuggestionsLoader(private val model: SearchViewModel) :
    suspend (ChangeableState<SearchUiState.Search>) -> ChangedState<SearchUiState> {
    override suspend fun invoke(state: ChangeableState<SearchUiState.Search>): ChangedState<SearchUiState> =
        model.loadSuggestions(state)
}
