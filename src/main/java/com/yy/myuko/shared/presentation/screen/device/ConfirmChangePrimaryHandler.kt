/*
 * Reduces the confirm of a primary-device switch by hiding the confirmation prompt and setting
 * hasLoadedOnce, the same two values RequestSetPrimaryHandler writes on its direct-switch path.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 确认切换主设备 Reducer
 */
internal class ConfirmChangePrimaryHandler() {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.ConfirmChangePrimary,
    ): ChangedState<DeviceManageState> {
        return state.mutate { confirmChangePrimary(state = this) }
    }

    companion object {
        /**
         * Unlike the cancel path, pendingPrimaryDevice is kept, so the chosen target stays
         * recorded after the prompt closes.
         */
        private fun confirmChangePrimary(state: DeviceManageState): DeviceManageState = state.copy(
            showSwitchPrimaryConfirm = false,
            hasLoadedOnce = true,
        )
    }
}
