/*
 * Handles the confirm-delete action by opening the delete dialog and storing the chosen device as
 * pendingDeleteDevice, which the delete reducer later reads as its target.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal suspend fun ChangeableState<DeviceManageState>.confirmDelete(
    action: DeviceManageAction.ConfirmDelete,
): ChangedState<DeviceManageState> = mutate { confirmDeleteState(action, this) }

private fun confirmDeleteState(
    action: DeviceManageAction.ConfirmDelete,
    state: DeviceManageState,
) = state.copy(
    showDeleteDialog = true,
    pendingDeleteDevice = action.device,
)
