/*
 * Resolves the bind-email gate by asking the view model for the current email and branching on it;
 * no action is passed in, only the state. A missing email turns on the masked-loading flag without
 * opening the dialog, which BindEmailSuccessHandler or DismissBindEmailHandler later turn off.
 * Otherwise the dialog opens holding the raw email and its masked form.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 绑定邮箱门控解析 Reducer
 *
 * 读取当前邮箱：
 * - 有邮箱：打开弹窗并设置遮蔽邮箱
 * - 无邮箱：标记需要绑定邮箱
 */
internal class ResolveBindEmailHandler(private val viewModel: DeviceManageViewModel) {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
    ): ChangedState<DeviceManageState> {
        val currentEmail = viewModel.resolveCurrentEmailForGate()
        // isNullOrBlank treats whitespace-only text such as " " like a missing email, and both
        // branches clear hasLoadedOnce.
        return if (currentEmail.isNullOrBlank()) {
            state.mutate { markEmailVerifying(state = this) }
        } else {
            state.mutate { applyMaskedEmail(currentEmail, viewModel, this) }
        }
    }

    companion object {
        private fun markEmailVerifying(state: DeviceManageState): DeviceManageState = state.copy(
            isBindEmailMaskedLoading = true,
            hasLoadedOnce = false,
        )

        private fun applyMaskedEmail(email: String, viewModel: DeviceManageViewModel, state: DeviceManageState): DeviceManageState = state.copy(
            showBindEmailDialog = true,
            bindEmailMaskedValue = email,
            bindEmailMaskedDisplay = viewModel.maskEmail(email),
            hasLoadedOnce = false,
        )
    }
}
