package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * AdFreeIncentiveCompleted action のreducer。
 */
internal class AdFreeIncentiveCompletedReducer {
    /**
     * Only the completed flag is set; the action's fields are not read and every other
     * field is kept.
     */
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.AdFreeIncentiveCompleted,
    ): ChangedState<HomeState> = state.mutate {
        copy(
            isAdFreeIncentiveCompleted = true,
        )
    }
}
