package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import kotlinx.coroutines.launch

/**
 * Ad Free Incentive effect — launches the ad-free incentive overlay request in the
 * background and marks the offer as requested.
 */
internal class AdFreeIncentiveStartEffect(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>
    ): ChangedState<HomeState> {
        // The effect returns at once because the job runs in backgroundScope. The handle is kept
        // so an inactive screen can cancel it.
        viewModel.adFreeIncentiveJob = viewModel.backgroundScope.launch {
            AdFreeIncentiveJob(viewModel).invoke()
        }
        return state.override { copy(adFreeIncentiveRequested = true) }
    }
}
