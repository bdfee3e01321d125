package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * Moves the interstitial phase to [HomeInterstitialPhase.Requesting].
 */
internal class RequestingInterstitialReducer {
    /**
     * Takes no action. Only homeInterstitialPhase changes, and it is set to Requesting.
     */
    suspend operator fun invoke(
        state: ChangeableState<HomeState>
    ): ChangedState<HomeState> =
        state.override { copy(homeInterstitialPhase = HomeInterstitialPhase.Requesting) }
}
