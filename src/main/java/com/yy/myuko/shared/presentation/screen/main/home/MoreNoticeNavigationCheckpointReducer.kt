/*
 * Handles MoreNoticeNavigationCheckpoint by applying HomeState's
 * withMoreNoticeNavigationCheckpoint to the current state, and does not read the action's fields.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class MoreNoticeNavigationCheckpointReducer {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.MoreNoticeNavigationCheckpoint,
    ): ChangedState<HomeState> = state.mutate {
        withMoreNoticeNavigationCheckpoint()
    }
}
