package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

@Suppress("UNUSED_PARAMETER")
private class ShowVipRedeemMutation {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.CloseVipRedeem
    ): ChangedState<HomeState> {
        return state.mutate { showVipRedeem(state = this) }
    }

    companion object {
        /**
         * Runs on HomeAction.CloseVipRedeem and only sets vipClosed to true; every other
         * field is copied unchanged.
         */
        fun showVipRedeem(state: HomeState): HomeState {
            return state.copy(
                vipClosed = true
            )
        }
    }
}
