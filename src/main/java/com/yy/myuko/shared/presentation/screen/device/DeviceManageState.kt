/*
 * Holds the immutable state, the actions and the one-off effects of the device management screen's
 * state machine. The view model never edits the state in place: each action or condition entry
 * swaps in a `copy` of it. The state's flags drive the view model's `condition` blocks.
 * `isLoading` starts a fetch, `isOperating` with a `pendingRename` starts a rename, and
 * `pendingPrimaryDevice` with the dialog flags moves the primary-device flow forward. Effects
 * carry transient work, a message or a request to open the bind-email flow, that is not kept in
 * the state.
 */
package com.yy.myuko.shared.presentation.screen.device

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.device.model.LoginDevice

/** The device management page: the list, and the delete, rename and primary-device flows. */
internal data class DeviceManageState(
    val devices: List<LoginDevice> = emptyList(),
    val isLoading: Boolean = true,
    val hasLoadedOnce: Boolean = false,
    val isOperating: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val pendingDeleteDevice: LoginDevice? = null,
    val pendingRename: PendingRename? = null,
    val pendingPrimaryDevice: LoginDevice? = null,
    val showSwitchPrimaryConfirm: Boolean = false,
    val showBindEmailDialog: Boolean = false,
    val isBindEmailMaskedLoading: Boolean = false,
    val bindEmailMaskedValue: String? = null,
    val bindEmailMaskedDisplay: String? = null,
    val emailVerifyInput: String = "",
)

/** A rename sent to the server and not answered yet. */
internal data class PendingRename(val deviceId: String, val newDisplayName: String)

/**
 * Inputs to the state machine; each subtype has its own `on` handler in the view model, except
 * `RenameResult`.
 */
internal sealed interface DeviceManageAction {
    data object Refresh : DeviceManageAction
    data class ConfirmDelete(val device: LoginDevice) : DeviceManageAction
    data object DismissDelete : DeviceManageAction
    data object DeleteDevice : DeviceManageAction
    data class Rename(val device: LoginDevice, val name: String) : DeviceManageAction
    /**
     * The view model builds this itself from the rename call's result and hands it straight to
     * `RenameResultHandler`, rather than receiving it as a dispatched action.
     */
    data class RenameResult(val result: Either<GenericError, Unit>) : DeviceManageAction
    data class RequestSetPrimary(val device: LoginDevice) : DeviceManageAction
    data object CancelChangePrimary : DeviceManageAction
    data object ConfirmChangePrimary : DeviceManageAction
    data object SendPrimaryVerifyCode : DeviceManageAction
    /**
     * Each keystroke of the verification code arrives here; `SubmitPrimary` later reads it back
     * from `emailVerifyInput`.
     */
    data class PrimaryVerifyCodeChanged(val code: String) : DeviceManageAction
    data object SubmitPrimary : DeviceManageAction
    data object DismissBindEmail : DeviceManageAction
    /**
     * Sent back once the bind-email flow opened by `OpenBindEmail` reports success.
     */
    data object BindEmailSuccess : DeviceManageAction
}

/**
 * Consumed once by the screen; neither effect changes the state.
 */
internal sealed interface DeviceManageEffect {
    data class ShowMessage(val message: String) : DeviceManageEffect
    data object OpenBindEmail : DeviceManageEffect
}
