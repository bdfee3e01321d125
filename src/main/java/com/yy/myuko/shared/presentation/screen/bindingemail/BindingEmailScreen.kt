/*
 * Shows the bind-email page and its form. BindingEmailScreen creates the view model, collects its
 * state, and turns its effects into toasts or onBack. BindEmailDialogContent draws the fields from
 * BindingEmailUiState and turns every edit and tap into a BindingEmailAction. It holds no state of
 * its own, so it can be placed in any ColumnScope. The private FormField helper gives the inputs
 * one look and a placeholder.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.UniversalButton

/** The bind-email page (BindingEmailRouter); a successful bind goes back. */
@Composable
fun BindingEmailScreen(onBack: () -> Unit) {
    val model: BindingEmailViewModel = viewModel { BindingEmailViewModel() }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // BindSuccess and NavigateBack both call onBack, and DismissPermanently does nothing on this
    // page. ShowToast uses plain show with no success flag.
    model.collectSideEffects { effect ->
        when (effect) {
            is BindingEmailEffect.ShowToast -> toaster.show(effect.message)
            BindingEmailEffect.BindSuccess, BindingEmailEffect.NavigateBack -> onBack()
            BindingEmailEffect.DismissPermanently -> Unit
        }
    }
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        // The nav bar's back button sends Back to the model instead of calling onBack, so the page
        // leaves only when the model answers with NavigateBack.
        NavBar(title = "绑定邮箱", onBack = { model.dispatchAction(BindingEmailAction.Back) })
        Column(Modifier.padding(MyukoTheme.paddings.huge)) {
            renderSecurityTip()
            BindEmailDialogContent(state) { model.dispatchAction(it) }
        }
    }
}

/** E-mail prefix with the chosen suffix, the mailed code and the bind button. */
@Composable
internal fun ColumnScope.BindEmailDialogContent(state: BindingEmailUiState, onAction: (BindingEmailAction) -> Unit) {
    Column(
        modifier = Modifier.padding(vertical = MyukoTheme.paddings.large),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field holds only the prefix; BindingEmailUiState.fullEmail joins it with the
            // chosen suffix.
            FormField(state.emailPrefix, "请输入邮箱", Modifier.weight(1f)) { onAction(BindingEmailAction.EmailPrefixChanged(it)) }
            val suffixes = state.emailSuffixes
            // A tap moves to the next suffix and wraps: with four suffixes at index 3, (3 + 1) % 4
            // gives 0. coerceAtLeast(1) keeps the modulo from dividing by zero on an empty list;
            // index 0 is then sent and getOrElse leaves the label empty.
            Text(
                text = suffixes.getOrElse(state.suffixIndex) { "" },
                modifier = Modifier.clickable { onAction(BindingEmailAction.SuffixSelected((state.suffixIndex + 1) % suffixes.size.coerceAtLeast(1))) },
                color = MyukoTheme.colorScheme.brandColor,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            FormField(state.captcha, "请输入邮箱验证码", Modifier.weight(1f)) { onAction(BindingEmailAction.CaptchaChanged(it)) }
            // Cooldown shows the remaining seconds and Sending has its own label. Every other
            // state, ReSend included, shows the get-code label, and only a Ready state takes taps.
            val sendState = state.sendCodeUiState
            Text(
                text = when (sendState) {
                    is SendCodeUiState.Cooldown -> "${sendState.remainingSeconds}s"
                    is SendCodeUiState.Sending -> "发送中"
                    else -> "获取验证码"
                },
                modifier = Modifier.clickable(enabled = sendState is SendCodeUiState.Ready) { onAction(BindingEmailAction.SendCaptcha) },
                color = MyukoTheme.colorScheme.brandColor,
            )
        }
        // The button stays disabled until both prefix and code are non-blank. This checks only
        // that they are present, not the address format.
        UniversalButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.emailPrefix.isNotBlank() && state.captcha.isNotBlank(),
            loading = state.isSubmitting,
            onClick = { onAction(BindingEmailAction.Submit) },
        ) { Text("绑定", color = MyukoTheme.colorScheme.textAndIconColorAnti) }
    }
}

/**
 * Same look as the forgotten-password field, but the modifier is required and the text is never
 * masked.
 */
@Composable
private fun FormField(value: String, placeholder: String, modifier: Modifier, onValueChange: (String) -> Unit) {
    // The placeholder shows only while value is empty, and inner() is always drawn so the text and
    // cursor appear.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(MyukoTheme.colorScheme.bgColorSecondaryContainer, MyukoTheme.shapes.mediumSmall)
            .padding(MyukoTheme.paddings.medium),
        singleLine = true,
        textStyle = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
        cursorBrush = SolidColor(MyukoTheme.colorScheme.brandColor),
        decorationBox = { inner ->
            if (value.isEmpty()) Text(placeholder, style = MyukoTheme.typography.bodyMedium)
            inner()
        },
    )
}
