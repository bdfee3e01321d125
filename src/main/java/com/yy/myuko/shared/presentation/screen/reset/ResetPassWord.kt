/*
 * Draws the change-password page as a thin view over ResetPasswordViewModel. Each edit, tap and
 * dialog choice becomes a ResetPasswordAction sent through dispatchAction. The collected
 * ResetPasswordUiState decides what is drawn, including whether the confirm dialog is open.
 * One-off ResetPasswordEffect values are turned into the navigation callbacks or a toast. The
 * screen changes no state itself, so the order from Submit to ConfirmSubmit to leaving the page is
 * decided by the view model.
 */
package com.yy.myuko.shared.presentation.screen.reset

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.showSucceedIfTrue
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.UniversalButton

/**
 * The change-password page (ResetPasswordRouter): old, new and repeated password, a confirm
 * dialog before the change, then back to login on success.
 */
@Composable
fun ResetPasswordScreen(
    onBack: () -> Unit,
    toLogin: () -> Unit,
    toForgetPassword: () -> Unit,
) {
    // viewModel with an initializer builds the model once per ViewModelStoreOwner and returns the
    // same instance on recomposition, so typed text and the dialog flag survive recomposition.
    val model: ResetPasswordViewModel = viewModel { ResetPasswordViewModel() }
    // Read through the by delegate, so each composable that reads a field of state recomposes when
    // the model emits a new state.
    val state by model.stateCollectAsStateWithLifecycle()
    // A CompositionLocal can only be read during composition, so the toaster is captured here
    // rather than inside the effect lambda.
    val toaster = LocalToaster.current
    // The when covers every case of the sealed interface, so adding a new effect breaks
    // compilation until it is handled here.
    model.collectSideEffects { effect ->
        when (effect) {
            ResetPasswordEffect.NavigateBack -> onBack()
            ResetPasswordEffect.TryNavigateToLoginScreen -> toLogin()
            ResetPasswordEffect.NavigateToForgetPassword -> toForgetPassword()
            is ResetPasswordEffect.ShowToast -> toaster.showSucceedIfTrue(effect.message, effect.success)
        }
    }
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        // Back is routed through the model instead of calling onBack directly, so leaving happens
        // only when the model emits NavigateBack.
        NavBar(title = "修改密码", onBack = { model.dispatchAction(ResetPasswordAction.Back) })
        ResetPasswordContent(
            state = state,
            onOldChange = { model.dispatchAction(ResetPasswordAction.OldPasswordChanged(it)) },
            onNewChange = { model.dispatchAction(ResetPasswordAction.NewPasswordChanged(it)) },
            onEnsureChange = { model.dispatchAction(ResetPasswordAction.EnsurePasswordChanged(it)) },
            onForgot = { model.dispatchAction(ResetPasswordAction.ForgotPassword) },
            onSubmitClick = { model.dispatchAction(ResetPasswordAction.Submit) },
        )
    }
    // Placed after the Column as a sibling; it is shown or hidden only by
    // state.isShowConfirmDialog, and confirming sends ConfirmSubmit, not Submit.
    ConfirmDialog(
        show = state.isShowConfirmDialog,
        message = "确认修改密码？修改后需要重新登录",
        onDismiss = { model.dispatchAction(ResetPasswordAction.DismissConfirmDialog) },
        onConfirm = { model.dispatchAction(ResetPasswordAction.ConfirmSubmit) },
    )
}

/**
 * Declared on ColumnScope so it can only be called inside a Column; the align below resolves to
 * the inner Column, the nearest receiver.
 */
@Composable
private fun ColumnScope.ResetPasswordContent(
    state: ResetPasswordUiState,
    onOldChange: (String) -> Unit,
    onNewChange: (String) -> Unit,
    onEnsureChange: (String) -> Unit,
    onForgot: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(MyukoTheme.paddings.huge),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
    ) {
        PasswordField(state.oldPassword, "请输入原密码", onOldChange)
        // The hint is built from the policy, so a policy with minLength 6 and maxLength 20 yields
        // "请输入6-20位新密码".
        PasswordField(
            state.newPassword,
            "请输入${state.passwordPolicy.minLength}-${state.passwordPolicy.maxLength}位新密码",
            onNewChange,
        )
        PasswordField(state.ensurePassword, "请再次输入新密码", onEnsureChange)
        Text(
            text = "忘记原密码？",
            modifier = Modifier.align(Alignment.End).clickable(onClick = onForgot),
            color = MyukoTheme.colorScheme.brandColor,
        )
        // canSubmit is false while isSubmitting, so the button stays disabled and shows loading
        // for as long as a request runs.
        UniversalButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canSubmit,
            loading = state.isSubmitting,
            onClick = onSubmitClick,
        ) { Text("确认修改", color = MyukoTheme.colorScheme.textAndIconColorAnti) }
    }
}

@Composable
private fun PasswordField(value: String, placeholder: String, onValueChange: (String) -> Unit) {
    // PasswordVisualTransformation only masks what is drawn; onValueChange still gets the raw
    // text. The decoration draws the placeholder only while the value is empty, and it always
    // calls inner(), without which no editable text would show.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorSecondaryContainer, MyukoTheme.shapes.mediumSmall)
            .padding(MyukoTheme.paddings.medium),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        textStyle = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
        cursorBrush = SolidColor(MyukoTheme.colorScheme.brandColor),
        decorationBox = { inner ->
            if (value.isEmpty()) Text(placeholder, style = MyukoTheme.typography.bodyMedium)
            inner()
        },
    )
}
