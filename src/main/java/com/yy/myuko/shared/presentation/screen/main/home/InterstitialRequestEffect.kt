package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.HomeInterstitial

/**
 * Effect: requests the interstitial ad through the ad overlay, then moves the
 * interstitial phase to [HomeInterstitialPhase.Finished].
 */
internal class InterstitialRequestEffect(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>
    ): ChangedState<HomeState> {
        // Suspends until the overlay request returns. If it throws, the phase never reaches
        // Finished.
        viewModel.adOverlay.request(AdRequest(HomeInterstitial))
        // Finished is set only after the request returns, whatever it returned.
        return state.override { copy(homeInterstitialPhase = HomeInterstitialPhase.Finished) }
    }
}
