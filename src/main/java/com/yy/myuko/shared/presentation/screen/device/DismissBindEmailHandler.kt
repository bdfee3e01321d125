/*
 * Reduces a dismissal of the bind-email dialog into one state copy that hides the dialog, abandons
 * any staged primary-device switch and stops the masked-email loading indicator. Of the fields
 * ResolveBindEmailHandler writes, bindEmailMaskedValue, bindEmailMaskedDisplay and hasLoadedOnce
 * keep their last values.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 关闭绑定邮箱弹窗 Reducer
 * 用户取消邮箱绑定时，关闭弹窗
 */
internal class DismissBindEmailHandler() {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.DismissBindEmail,
    ): ChangedState<DeviceManageState> = state.mutate { dismissBindEmail(state = this) }

    companion object {
        /**
         * Dropping pendingPrimaryDevice abandons the pending primary switch; showBindEmailDialog
         * is reset here.
         */
        private fun dismissBindEmail(state: DeviceManageState): DeviceManageState = state.copy(
            showBindEmailDialog = false,
            pendingPrimaryDevice = null,
            isBindEmailMaskedLoading = false,
        )
    }
}
