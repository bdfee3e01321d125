/*
 * Dispatched by ScreenActiveChangeHandler after a cancelled incentive job; this reducer resets
 * adFreeIncentiveRequested to false, keeping all other HomeState fields.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class AdFreeIncentiveReleasedReducer {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.AdFreeIncentiveReleased
    ): ChangedState<HomeState> = state.mutate {
        copy(adFreeIncentiveRequested = false)
    }
}
