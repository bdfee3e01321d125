/*
 * Draws the forgotten-password page and wires it to ForgetPasswordViewModel in a one-way loop.
 * Each keystroke or tap becomes a ForgetPasswordAction. The model's state flows back as plain
 * strings into the fields, and one-off effects arrive through collectSideEffects as toasts or the
 * signal to leave. Text here lives in the view model state rather than in TextFieldState, so every
 * edit goes through dispatch before the field shows it. The private Field helper gives the four
 * inputs a shared look and placeholder handling.
 */
package com.yy.myuko.shared.presentation.screen.auth.forget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.showSucceedIfTrue
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.UniversalButton

/** The forgotten-password page (ForgetPasswordRouter); a reset goes back to login. */
@Composable
fun ForgetPasswordScreen(onBack: () -> Unit) {
    // viewModel with an initializer creates the model once per ViewModelStoreOwner and returns the
    // same instance on later compositions, so the form survives recomposition and configuration
    // changes.
    val model: ForgetPasswordViewModel = viewModel { ForgetPasswordViewModel() }
    // A delegated state read: reading it here makes the page recompose on each new
    // ForgetPasswordState.
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // ShowMessage carries succeed so the toaster can style the message as success or failure.
    // PasswordReset calls the same onBack as the nav bar; the model posts its success message just
    // before this effect.
    model.collectSideEffects { effect ->
        when (effect) {
            is ForgetPasswordEffect.ShowMessage -> toaster.showSucceedIfTrue(effect.message, effect.succeed)
            ForgetPasswordEffect.PasswordReset -> onBack()
        }
    }
    // A short wrapper so each field's lambda stays small. All user input reaches the model through
    // it.
    val dispatch: (ForgetPasswordAction) -> Unit = { model.dispatchAction(it) }
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "忘记密码", onBack = onBack)
        Column(Modifier.padding(MyukoTheme.paddings.huge), verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
            // The field shows state.email, not a local copy. If the model did not apply an
            // EmailChanged, the text on screen would not change.
            Field(state.email, "请输入邮箱") { dispatch(ForgetPasswordAction.EmailChanged(it)) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Field(state.verifyCode, "请输入邮箱验证码", Modifier.weight(1f)) { dispatch(ForgetPasswordAction.VerifyCodeChanged(it)) }
                // A Cooldown shows the remaining seconds (30 gives "30s"); every other state shows
                // the get-code label. Taps are taken only in a Ready state, and the model also
                // ignores SendCode outside Ready.
                val send = state.sendCodeUiState
                Text(
                    text = if (send is SendCodeUiState.Cooldown) "${send.remainingSeconds}s" else "获取验证码",
                    modifier = Modifier.clickable(enabled = send is SendCodeUiState.Ready) { dispatch(ForgetPasswordAction.SendCode) },
                    color = MyukoTheme.colorScheme.brandColor,
                )
            }
            // secret = true masks both password fields with PasswordVisualTransformation. The
            // value kept in state is the plain text.
            Field(state.password, "请输入新密码", secret = true) { dispatch(ForgetPasswordAction.PasswordChanged(it)) }
            Field(state.passwordConfirm, "请再次输入新密码", secret = true) { dispatch(ForgetPasswordAction.PasswordConfirmChanged(it)) }
            // Submit goes straight to the model, which starts a request only when it is not
            // already submitting. isSubmitting then drives loading. Unlike the auth forms, focus
            // is not cleared first.
            UniversalButton(
                modifier = Modifier.fillMaxWidth(),
                loading = state.isSubmitting,
                onClick = { dispatch(ForgetPasswordAction.Submit) },
            ) { Text("重置密码", color = MyukoTheme.colorScheme.textAndIconColorAnti) }
        }
    }
}

/**
 * Single-line field with a filled, rounded background. The default modifier fills the width; a
 * caller that passes its own modifier, such as weight, replaces that default entirely.
 */
@Composable
private fun Field(
    value: String,
    placeholder: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    secret: Boolean = false,
    onValueChange: (String) -> Unit,
) {
    // decorationBox draws the placeholder behind the inner field only while value is empty.
    // inner() is called every time so that the text and cursor always appear.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(MyukoTheme.colorScheme.bgColorSecondaryContainer, MyukoTheme.shapes.mediumSmall)
            .padding(MyukoTheme.paddings.medium),
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        textStyle = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
        cursorBrush = SolidColor(MyukoTheme.colorScheme.brandColor),
        decorationBox = { inner ->
            if (value.isEmpty()) Text(placeholder, style = MyukoTheme.typography.bodyMedium)
            inner()
        },
    )
}
