/*
 * A FlowRedux state machine drives the device screen: one `inState` block holds both action
 * handlers and `condition` blocks whose `onEnter` runs when the state starts to match. Loading is
 * flag-driven, so setting `isLoading` to true, by `Refresh` or after a successful primary switch,
 * re-enters the fetch. Renaming and the primary-device flow work the same way. An action sets
 * flags, and the matching condition then does the network work. The larger steps go to handler
 * classes that receive this view model. Messages and the bind-email screen are raised as effects.
 */
package com.yy.myuko.shared.presentation.screen.device

import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.domain.device.usecase.DeleteDeviceUseCase
import com.yy.myuko.shared.domain.device.usecase.GetDeviceListUseCase
import com.yy.myuko.shared.domain.device.usecase.RenameDeviceUseCase
import com.yy.myuko.shared.domain.device.usecase.SetPrimaryDeviceUseCase
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Lists the account's devices; deletes one after a confirm, renames one, and makes one the primary
 * device after a code mailed to the account's e-mail (an account without e-mail binds one first).
 */
internal class DeviceManageViewModel :
    StateMachineMviViewModel<DeviceManageState, DeviceManageAction, DeviceManageEffect>(), KoinComponent {
    /**
     * Not private, unlike the other use cases, so code that receives this view model, such as
     * `deleteDevice`, can call it.
     */
    val deleteDeviceUseCase: DeleteDeviceUseCase by inject()
    /**
     * All use cases are resolved lazily through Koin on first access.
     */
    private val getDeviceListUseCase: GetDeviceListUseCase by inject()
    private val renameDeviceUseCase: RenameDeviceUseCase by inject()
    private val setPrimaryDeviceUseCase: SetPrimaryDeviceUseCase by inject()
    private val sendVerifyCodeUseCase: SendVerifyCodeUseCase by inject()
    private val getUserProfileUseCase: GetUserProfileUseCase by inject()

    /**
     * The initial state has `isLoading = true`, so the loading condition below is entered at once
     * and fetches the list.
     */
    override val initialize: FlowReduxStateMachineFactory<DeviceManageState, DeviceManageAction>.() -> Unit = {
        initializeWith { DeviceManageState() }
    }

    override val spec: FlowReduxBuilder<DeviceManageState, DeviceManageAction>.() -> Unit = {
        inState<DeviceManageState> {
            // Entered each time `isLoading` goes from false to true. A `Refresh` while a load is
            // already running changes nothing and starts no second fetch.
            condition({ it.isLoading }) {
                onEnter {
                    // On failure the previous `devices` list is kept and only the loading flags
                    // are cleared. `hasLoadedOnce` is set either way.
                    getDeviceListUseCase().fold(
                        ifLeft = {
                            poseEffect(DeviceManageEffect.ShowMessage(it.message))
                            mutate { copy(isLoading = false, hasLoadedOnce = true) }
                        },
                        ifRight = { devices -> mutate { copy(devices = devices, isLoading = false, hasLoadedOnce = true) } },
                    )
                }
            }
            on<DeviceManageAction.Refresh> { mutate { copy(isLoading = true) } }
            on<DeviceManageAction.ConfirmDelete> { confirmDelete(it) }
            on<DeviceManageAction.DismissDelete> { mutate { copy(showDeleteDialog = false, pendingDeleteDevice = null) } }
            on<DeviceManageAction.DeleteDevice> { deleteDevice(this@DeviceManageViewModel) }
            on<DeviceManageAction.Rename> { action ->
                if (snapshot.isOperating) noChange()
                else mutate { copy(isOperating = true, pendingRename = PendingRename(action.device.deviceId, action.name.trim())) }
            }
            // Setting `pendingRename` together with `isOperating` enters this block, which runs
            // the rename once per entry.
            condition({ it.isOperating && it.pendingRename != null }) {
                onEnter {
                    // This guard only returns early if `pendingRename` was cleared between the
                    // condition match and this read.
                    val rename = snapshot.pendingRename ?: return@onEnter noChange()
                    val result = renameDeviceUseCase(rename.deviceId, rename.newDisplayName)
                    // The result is passed directly to the handler in this same state context, not
                    // dispatched as a `RenameResult` action.
                    RenameResultHandler(this@DeviceManageViewModel)(this, DeviceManageAction.RenameResult(result))
                }
            }
            on<DeviceManageAction.RequestSetPrimary> { RequestSetPrimaryHandler(this@DeviceManageViewModel)(this, it) }
            on<DeviceManageAction.CancelChangePrimary> { CancelChangePrimaryHandler()(this, it) }
            on<DeviceManageAction.ConfirmChangePrimary> { ConfirmChangePrimaryHandler()(this, it) }
            // A device picked for primary (and confirmed) first needs the account's e-mail.
            condition({
                // Matches only once the confirm dialog is closed with a device still pending, and
                // no bind-email dialog or masked-e-mail lookup is active. Setting either flag
                // stops this block from re-entering.
                it.pendingPrimaryDevice != null && !it.showSwitchPrimaryConfirm && !it.showBindEmailDialog &&
                    !it.isBindEmailMaskedLoading
            }) {
                onEnter { ResolveBindEmailHandler(this@DeviceManageViewModel)(this) }
            }
            // `onEnterEffect` raises `OpenBindEmail` once per entry into this flag, without
            // touching the state.
            condition({ it.isBindEmailMaskedLoading }) {
                onEnterEffect { poseEffect(DeviceManageEffect.OpenBindEmail) }
            }
            on<DeviceManageAction.DismissBindEmail> { DismissBindEmailHandler()(this, it) }
            on<DeviceManageAction.BindEmailSuccess> { BindEmailSuccessHandler()(this, it) }
            on<DeviceManageAction.PrimaryVerifyCodeChanged> { PrimaryVerifyCodeHandler()(this, it) }
            on<DeviceManageAction.SendPrimaryVerifyCode> {
                // Without a resolved e-mail nothing is sent. The code is requested with
                // `CodeType.BindEmail`.
                val email = snapshot.bindEmailMaskedValue ?: return@on noChange()
                sendVerifyCodeUseCase(email, CodeType.BindEmail).fold(
                    ifLeft = { poseEffect(DeviceManageEffect.ShowMessage(it.message)) },
                    ifRight = { poseEffect(DeviceManageEffect.ShowMessage(it.message)) },
                )
                // Sending a code never changes the state; both outcomes only surface the returned
                // message.
                noChange()
            }
            on<DeviceManageAction.SubmitPrimary> {
                // The typed `emailVerifyInput` is sent as the verification code. On failure
                // everything stays as it was, so the user can correct the code and submit again.
                val device = snapshot.pendingPrimaryDevice ?: return@on noChange()
                setPrimaryDeviceUseCase(device.deviceId, snapshot.emailVerifyInput).fold(
                    ifLeft = {
                        poseEffect(DeviceManageEffect.ShowMessage(it.message))
                        noChange()
                    },
                    ifRight = {
                        poseEffect(DeviceManageEffect.ShowMessage("主设备已更换"))
                        mutate { copy(pendingPrimaryDevice = null, showBindEmailDialog = false, emailVerifyInput = "", isLoading = true) }
                    },
                )
            }
        }
    }

    /** The account's e-mail, or null when none is bound (or the profile cannot be read). */
    suspend fun resolveCurrentEmailForGate(): String? = getUserProfileUseCase().getOrNull()?.email?.takeIf { it.isNotBlank() }

    /** "abcdef@mail.test" shows as "ab****@mail.test". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        if (at <= 0) return email
        val name = email.substring(0, at)
        return name.take(2) + "*".repeat((name.length - 2).coerceAtLeast(1)) + email.substring(at)
    }
}
