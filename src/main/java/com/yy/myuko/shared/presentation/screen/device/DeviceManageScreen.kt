/*
 * Shows the login device list and drives renaming, primary-device switching, removal and email
 * verification through DeviceManageViewModel. Most dialogs follow view-model state and answer with
 * actions; only renaming is kept in local Compose state. The bind-email effect hands off to a
 * BindEmailOverlay taken from Koin, and InputDialog serves both the rename and the
 * verification-code dialogs.
 */
package com.yy.myuko.shared.presentation.screen.device

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.device.model.LoginDevice
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.DialogContent
import com.yy.myuko.shared.presentation.widget.NavBar
import org.koin.mp.KoinPlatform

/** The device management page (DeviceManageRouter). */
@Composable
fun DeviceManageScreen(onBack: () -> Unit) {
    val model: DeviceManageViewModel = viewModel { DeviceManageViewModel() }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val dispatch: (DeviceManageAction) -> Unit = { model.dispatchAction(it) }
    model.collectSideEffects { effect ->
        when (effect) {
            is DeviceManageEffect.ShowMessage -> toaster.show(effect.message)
            DeviceManageEffect.OpenBindEmail -> {
                // When the overlay shows its prompt, success is reported back as BindEmailSuccess.
                val shown = KoinPlatform.getKoin().get<BindEmailOverlay>()
                    .requestManualPrompt { dispatch(DeviceManageAction.BindEmailSuccess) }
                // If the overlay shows nothing, the model is told the dialog was dismissed so its
                // state does not stay waiting.
                if (!shown) dispatch(DeviceManageAction.DismissBindEmail)
            }
        }
    }
    // The device being renamed lives only in this composition. remember keeps it across
    // recompositions but not through a configuration change.
    var renaming by remember { mutableStateOf<LoginDevice?>(null) }

    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "设备管理", onBack = onBack)
        LazyColumn {
            // Device ids serve as the list keys.
            items(state.devices, key = { it.id }) { device ->
                DeviceRow(
                    device = device,
                    onRename = { renaming = device },
                    onSetPrimary = { dispatch(DeviceManageAction.RequestSetPrimary(device)) },
                    onDelete = { dispatch(DeviceManageAction.ConfirmDelete(device)) },
                )
            }
        }
    }
    // Both confirm dialogs name the pending device and fall back to an empty name when none is
    // pending.
    ConfirmDialog(
        show = state.showDeleteDialog,
        message = "确定移除设备「${state.pendingDeleteDevice?.displayName.orEmpty()}」吗？",
        onDismiss = { dispatch(DeviceManageAction.DismissDelete) },
        onConfirm = { dispatch(DeviceManageAction.DeleteDevice) },
    )
    ConfirmDialog(
        show = state.showSwitchPrimaryConfirm,
        message = "确定将「${state.pendingPrimaryDevice?.displayName.orEmpty()}」设为主设备吗？",
        onDismiss = { dispatch(DeviceManageAction.CancelChangePrimary) },
        onConfirm = { dispatch(DeviceManageAction.ConfirmChangePrimary) },
    )
    renaming?.let { device ->
        InputDialog("修改设备名称", device.displayName, "确定", { renaming = null }) {
            // The dialog is closed before the rename is sent with the entered text.
            renaming = null
            dispatch(DeviceManageAction.Rename(device, it))
        }
    }
    if (state.showBindEmailDialog) {
        // The code field is controlled by the model: each change is an action, and value comes
        // back from state. The confirm callback ignores the passed text and sends SubmitPrimary
        // alone.
        InputDialog(
            title = "验证码将发送至 ${state.bindEmailMaskedDisplay.orEmpty()}",
            value = state.emailVerifyInput,
            confirm = "确定",
            onDismiss = { dispatch(DeviceManageAction.DismissBindEmail) },
            onChange = { dispatch(DeviceManageAction.PrimaryVerifyCodeChanged(it)) },
            extra = { Text("获取验证码", Modifier.clickable { dispatch(DeviceManageAction.SendPrimaryVerifyCode) }, color = MyukoTheme.colorScheme.brandColor) },
        ) { dispatch(DeviceManageAction.SubmitPrimary) }
    }
}

@Composable
private fun DeviceRow(device: LoginDevice, onRename: () -> Unit, onSetPrimary: () -> Unit, onDelete: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(MyukoTheme.paddings.huge), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(device.displayName, color = MyukoTheme.colorScheme.textAndIconColorPrimary)
            // listOfNotNull drops a null platform and any label that does not apply, so a current,
            // non-primary, online device reads as platform · 本机 · 在线.
            Text(
                listOfNotNull(device.platform, "本机".takeIf { device.isCurrent }, "主设备".takeIf { device.isPrimary }, if (device.isOnline) "在线" else "离线")
                    .joinToString(" · "),
                color = MyukoTheme.colorScheme.textAndIconColorSecondary,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
            Text("重命名", Modifier.clickable(onClick = onRename), color = MyukoTheme.colorScheme.brandColor)
            // The primary device offers no set-primary action, and the current device offers no
            // remove action.
            if (!device.isPrimary) Text("设为主设备", Modifier.clickable(onClick = onSetPrimary), color = MyukoTheme.colorScheme.brandColor)
            if (!device.isCurrent) Text("移除", Modifier.clickable(onClick = onDelete), color = MyukoTheme.colorScheme.errorColor)
        }
    }
}

@Composable
private fun InputDialog(
    title: String,
    value: String,
    confirm: String,
    onDismiss: () -> Unit,
    onChange: ((String) -> Unit)? = null,
    extra: @Composable () -> Unit = {},
    onConfirm: (String) -> Unit,
) {
    // Seeded from value on first composition only; later changes to value are not picked up while
    // the dialog stays open.
    var local by remember { mutableStateOf(value) }
    // With onChange the dialog is controlled and shows value; without it, the dialog edits its own
    // copy.
    val text = if (onChange != null) value else local
    Dialog(onDismissRequest = onDismiss) {
        DialogContent(
            titleIcon = { Text(title) },
            buttons = {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("取消", Modifier.clickable(onClick = onDismiss))
                    // Confirm passes whichever text is currently shown.
                    Text(confirm, Modifier.clickable { onConfirm(text) }, color = MyukoTheme.colorScheme.brandColor)
                }
            },
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A non-null onChange returns Unit, so the run branch updates the local text only
                // when onChange is null.
                BasicTextField(
                    value = text,
                    onValueChange = { onChange?.invoke(it) ?: run { local = it } },
                    singleLine = true,
                    textStyle = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
                    cursorBrush = SolidColor(MyukoTheme.colorScheme.brandColor),
                    modifier = Modifier.weight(1f).background(MyukoTheme.colorScheme.bgColorSecondaryContainer).padding(MyukoTheme.paddings.medium),
                )
                extra()
            }
        }
    }
}
