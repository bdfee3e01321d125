/*
 * Handles the outcome of a device rename: it reads the staged PendingRename from the snapshot,
 * posts a message effect through the view model, then clears pendingRename and isOperating. On
 * success it also writes the new display name into the matching device of the local list; on
 * failure it shows the error's message and only clears the flags.
 */
package com.yy.myuko.shared.presentation.screen.device

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 重命名结果处理 Reducer
 *
 * 处理 DeviceManageAction.RenameResult 动作
 * 职责：清空 pendingRename 状态，根据 Either 结果发射 ShowMessage 效果
 */
internal class RenameResultHandler(private val viewModel: DeviceManageViewModel) {

    suspend operator fun invoke(
        state: ChangeableState<DeviceManageState>,
        action: DeviceManageAction.RenameResult,
    ): ChangedState<DeviceManageState> {
        // Without a staged rename the result is ignored and no effect is posted, so a result
        // arriving after pendingRename was cleared changes nothing.
        val pendingRename = state.snapshot.pendingRename ?: return state.noChange()
        return when (action.result) {
            is Either.Right -> {
                viewModel.poseEffect(DeviceManageEffect.ShowMessage(message = "设备名称已更新"))
                // 刷新本地设备列表
                state.mutate { refreshDeviceListCopy(pendingRename = pendingRename, state = this) }
            }
            is Either.Left -> {
                viewModel.poseEffect(DeviceManageEffect.ShowMessage(message = action.result.value.message))
                // 清空 pendingRename
                state.mutate { resetStateCopy(state = this) }
            }
        }
    }

    private fun resetStateCopy(
        state: DeviceManageState,
    ): DeviceManageState = state.copy(
        isOperating = false,
        pendingRename = null,
    )

    private fun refreshDeviceListCopy(
        pendingRename: PendingRename,
        state: DeviceManageState,
    ): DeviceManageState {
        // Only entries whose deviceId equals the pending one get the new name; if none matches,
        // the list keeps the same contents.
        val updated = state.devices.map { loginDevice ->
            if (loginDevice.deviceId == pendingRename.deviceId) {
                loginDevice.copy(displayName = pendingRename.newDisplayName)
            } else {
                loginDevice
            }
        }
        return state.copy(
            devices = updated,
            isOperating = false,
            pendingRename = null,
        )
    }
}
