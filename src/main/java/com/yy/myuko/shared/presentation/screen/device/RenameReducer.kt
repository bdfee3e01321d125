package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * The state change runs inside mutate, so renameReducer receives the current state.
 */
internal suspend fun ChangeableState<DeviceManageState>.rename(): ChangedState<DeviceManageState> =
    mutate { renameReducer(this) }

// Always fails: the rename state change has no implementation.
private fun renameReducer(state: DeviceManageState): DeviceManageState = throw NullPointerException()
