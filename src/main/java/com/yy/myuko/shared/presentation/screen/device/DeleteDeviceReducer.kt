/*
 * Carries out the pending deletion. It reads the device that confirmDelete stored, calls the view
 * model's delete use case and posts a message effect on either outcome. It then closes the dialog
 * and clears the pending device, dropping the device from the list only on success.
 */
package com.yy.myuko.shared.presentation.screen.device

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.device.model.LoginDevice

internal suspend fun ChangeableState<DeviceManageState>.deleteDevice(
    viewModel: DeviceManageViewModel,
): ChangedState<DeviceManageState> {
    // With no pending device there is nothing to delete, so the state stays the same and no
    // message is posted.
    val device = snapshot.pendingDeleteDevice ?: return noChange()
    return when (val result = viewModel.deleteDeviceUseCase(device)) {
        is Either.Right -> {
            viewModel.poseEffect(DeviceManageEffect.ShowMessage("已移除 ${device.deviceName}"))
            // The filter matches by id, so every list entry with that id is removed, not only the
            // stored instance.
            mutate { removeDeviceFromList(device, this) }
        }

        is Either.Left -> {
            viewModel.poseEffect(DeviceManageEffect.ShowMessage(result.value.message))
            // On failure the list stays as it was, but the dialog still closes and the pending
            // device is cleared.
            mutate { clearPendingDelete(this) }
        }
    }
}

private fun removeDeviceFromList(device: LoginDevice, state: DeviceManageState) = state.copy(
    devices = state.devices.filter { it.id != device.id },
    showDeleteDialog = false,
    pendingDeleteDevice = null,
)

private fun clearPendingDelete(state: DeviceManageState) = state.copy(
    showDeleteDialog = false,
    pendingDeleteDevice = null,
)
