package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

@Suppress("UNUSED_PARAMETER")
private class MarkNoticePresentedMutation {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.NoticePresentationCompleted
    ): ChangedState<HomeState> {
        return state.mutate { markNoticePresented(this) }
    }

    companion object {
        /**
         * Only isNoticePresentationCompleted changes; copy keeps all other fields, and repeating the action
         * gives an equal state.
         */
        fun markNoticePresented(state: HomeState): HomeState {
            return state.copy(
                isNoticePresentationCompleted = true
            )
        }
    }
}
