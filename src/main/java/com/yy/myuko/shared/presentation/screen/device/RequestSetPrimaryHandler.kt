/*
 * Decides how a request to make a device primary proceeds. A busy state or an already-primary
 * target leaves the state unchanged, the latter after posting a message. Otherwise the target is
 * staged in pendingPrimaryDevice and emailVerifyInput cleared, and whether another device is
 * primary chooses between raising the confirmation prompt and a direct switch.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.device.model.LoginDevice

/**
 * 请求设置为主设备 Reducer
 */
internal class RequestSetPrimaryHandler(private val viewModel: DeviceManageViewModel) {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.RequestSetPrimary,
    ): ChangedState<DeviceManageState> {
        // While another operation is running the request is dropped silently, with no message
        // posted.
        if (state.snapshot.isOperating) return state.noChange()

        val target = action.device
        if (target.isPrimary) {
            viewModel.poseEffect(DeviceManageEffect.ShowMessage("当前设备已是主设备"))
            return state.noChange()
        }
        // A null device list counts as empty, giving a direct switch; for devices A(primary) and B
        // with target B this is true and the prompt is shown.
        val hasOtherPrimary = state.snapshot.devices.orEmpty().any { it.isPrimary && it.deviceId != target.deviceId }

        return if (hasOtherPrimary) {
            // 需要二次确认
            state.mutate { showChangePrimaryConfirmCopy(device = target, state = this) }
        } else {
            // 无主设备或当前即主设备：直接切换
            state.mutate { hideChangePrimaryConfirmCopy(device = target, state = this) }
        }
    }

    private fun showChangePrimaryConfirmCopy(
        device: LoginDevice,
        state: DeviceManageState,
    ): DeviceManageState = state.copy(
        pendingPrimaryDevice = device,
        showSwitchPrimaryConfirm = true,
        emailVerifyInput = "",
    )

    /**
     * A direct switch records the target, sets hasLoadedOnce and clears
     * showSwitchPrimaryConfirm.
     */
    private fun hideChangePrimaryConfirmCopy(
        device: LoginDevice,
        state: DeviceManageState,
    ): DeviceManageState = state.copy(
        pendingPrimaryDevice = device,
        showSwitchPrimaryConfirm = false,
        emailVerifyInput = "",
        hasLoadedOnce = true,
    )
}
