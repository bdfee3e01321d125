package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * User dismissed the Continue Watching card.
 * Clears [HomeState.continueWatchingItem].
 */
internal class DismissContinueWatchingReducer {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.DismissContinueWatching
    ): ChangedState<HomeState> = state.mutate {
        // Only the continue-watching item is cleared; copy keeps every other HomeState field as it was.
        copy(continueWatchingItem = null)
    }
}
