/*
 * Runs the home ad-free incentive overlay request on a background job, then clears the view
 * model's job reference and dispatches completion.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveScene

internal class AdFreeIncentiveJob(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.adFreeIncentiveOverlay.request(AdFreeIncentiveScene.Home)
        // Cleared before dispatching, so a later screen deactivation finds no job to cancel.
        viewModel.adFreeIncentiveJob = null
        viewModel.dispatchAction(HomeAction.AdFreeIncentiveCompleted)
    }
}
