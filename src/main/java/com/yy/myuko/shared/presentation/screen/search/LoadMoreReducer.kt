package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class LoadMoreReducer :
    suspend (ChangeableState<SearchUiState.Result>, SearchAction.LoadMore) -> ChangedState<SearchUiState>
{
    override suspend fun invoke(
        state: ChangeableState<SearchUiState.Result>,
        search: SearchAction.LoadMore
    ): ChangedState<SearchUiState> {
        // Only start loading the next page when none is in flight and more results exist
        return if (!state.snapshot.isLoadingMore && state.snapshot.hasMoreResults) {
            // Setting isLoadingMore blocks further LoadMore actions until it is cleared, and the
            // previous page error is reset so the retry starts clean.
            state.mutate { copy(isLoadingMore = true, loadMoreError = false) }
        } else {
            state.noChange()
        }
    }
}
