/*
 * Reduces the bind-email success action into one state copy that leaves the other
 * device-management fields unchanged.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 绑定邮箱成功 Reducer
 */
internal class BindEmailSuccessHandler() {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.BindEmailSuccess,
    ): ChangedState<DeviceManageState> = state.mutate { markEmailBound(state = this) }

    companion object {
        /**
         * Turning off isBindEmailMaskedLoading ends the loading state that ResolveBindEmailHandler
         * turns on when no email is found, and hasLoadedOnce is set back to true.
         */
        private fun markEmailBound(state: DeviceManageState): DeviceManageState = state.copy(
            isBindEmailMaskedLoading = false,
            hasLoadedOnce = true,
        )
    }
}
