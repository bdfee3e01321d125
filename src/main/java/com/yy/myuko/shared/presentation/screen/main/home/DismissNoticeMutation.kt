package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

@Suppress("UNUSED_PARAMETER")
private class DismissNoticeMutation(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.CloseNotice
    ): ChangedState<HomeState> {
        // Every listed notice with a non-blank id is remembered as read before the notice is hidden
        val noticeIds = state.snapshot.noticeListResult?.notices.orEmpty()
            .map { it.id }
            .filter { it.isNotBlank() }
        // Ids are recorded before the mutate below, so if any call throws, showNoticeDialog stays
        // true and later ids go unrecorded. A missing list still hides.
        for (id in noticeIds) {
            viewModel.rememberReadNoticeUseCase(id)
        }
        return state.mutate {
            dismissNotice(this)
        }
    }

    companion object {
        fun dismissNotice(state: HomeState): HomeState {
            return state.copy(showNoticeDialog = false)
        }
    }
}
