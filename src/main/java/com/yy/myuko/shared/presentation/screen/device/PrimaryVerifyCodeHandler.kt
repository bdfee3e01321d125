/*
 * Reduces each change of the primary-device verification code into emailVerifyInput, storing a
 * cleaned value instead of the raw text.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 主设备验证码输入 Reducer
 */
internal class PrimaryVerifyCodeHandler() {

    /**
     * Filtering runs before take, so "12a3-4567" keeps 1234567 and is cut to "123456"; text with
     * no digits stores an empty string, and isDigit also accepts non-ASCII Unicode digits.
     */
    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.PrimaryVerifyCodeChanged,
    ): ChangedState<DeviceManageState> = state.mutate { filterVerifyCode(action, this) }

    companion object {
        // 仅保留数字，最多 6 位
        private fun filterVerifyCode(action: DeviceManageAction.PrimaryVerifyCodeChanged, state: DeviceManageState): DeviceManageState = state.copy(
            emailVerifyInput = action.code.filter { it.isDigit() }.take(6),
        )
    }
}
