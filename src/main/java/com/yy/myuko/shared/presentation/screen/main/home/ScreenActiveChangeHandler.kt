/*
 * Handles screen-active changes: when the screen becomes inactive it cancels a running ad-free
 * incentive job and dispatches AdFreeIncentiveReleased once cancellation completes; either way,
 * the new flag is stored in state.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import java.util.concurrent.CancellationException

internal class ScreenActiveChangeHandler(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.ChangeScreenActive
    ): ChangedState<HomeState> {
        if (!action.active) {
            val jobToCancel = viewModel.adFreeIncentiveJob
            // The reference is cleared before cancelling, so the view model never holds a
            // cancelled job.
            viewModel.adFreeIncentiveJob = null
            if (jobToCancel != null && jobToCancel.isActive) {
                jobToCancel.cancel()
                jobToCancel.invokeOnCompletion { cause ->
                    if (cause is CancellationException) {
                        viewModel.dispatchAction(HomeAction.AdFreeIncentiveReleased)
                    }
                }
            }
        }
        return state.mutate { withScreenActive(action.active) }
    }
}
