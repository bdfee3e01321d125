/*
 * Reduces a cancel of the primary-device switch by undoing the two fields RequestSetPrimaryHandler
 * sets when it asks for confirmation: the staged target and the prompt flag.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 取消切换主设备 Reducer
 */
internal class CancelChangePrimaryHandler() {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.CancelChangePrimary,
    ): ChangedState<DeviceManageState> {
        return state.mutate { cancelChangePrimary(state = this) }
    }

    companion object {
        /**
         * emailVerifyInput is left as it was, so any digits typed before cancelling stay in the
         * state.
         */
        private fun cancelChangePrimary(state: DeviceManageState): DeviceManageState = state.copy(
            pendingPrimaryDevice = null,
            showSwitchPrimaryConfirm = false,
        )
    }
}
