/*
 * Draws the bind-email prompt as a dialog with a centred title, a security hint, the shared form
 * and a row of two text buttons. Input is sent to BindingEmailViewModel as actions, and its
 * effects become a toast or one of the caller's callbacks. The caller decides whether it shows
 * through visible.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * Only the body-small font size is taken, not its full style, so the other text attributes come
 * from the Text defaults.
 */
@Composable
fun ColumnScope.renderSecurityHint() {
    Text(
        text = "为保障您的账号安全，避免手机号登录/找回受限，建议绑定常用邮箱",
        fontSize = MyukoTheme.typography.bodySmall.fontSize,
        color = MyukoTheme.colorScheme.textAndIconColorAverage,
    )
}

/**
 * The ColumnScope receiver is what allows align, which centres only the title; the hint and the
 * form keep the column's start alignment.
 */
@Composable
private fun ColumnScope.renderTitle() {
    Text(
        text = "绑定邮箱",
        style = MyukoTheme.typography.bodyLarge.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
}

// Preview content: default state, actions are ignored
@Composable
private fun ColumnScope.renderPreview() {
    BindEmailDialogContent(
        BindingEmailUiState(),
        {}
    )
}

/**
 * The bind-email prompt: the same form in a dialog, with "don't remind again" and close.
 */
@Composable
fun BindEmailDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onNeverShowAgain: () -> Unit,
    onBindSuccess: () -> Unit,
) {
    // Returning before viewModel means no view model is fetched while hidden, and the check runs
    // again on every recomposition.
    if (!visible) return
    // The initializer runs only when the owner's store has no instance yet, so state outlives
    // recomposition and reopening under the same owner.
    val model: BindingEmailViewModel = viewModel { BindingEmailViewModel() }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Button clicks reach the callbacks only through these effects, each of which maps to exactly
    // one outcome.
    model.collectSideEffects { effect ->
        when (effect) {
            is BindingEmailEffect.ShowToast -> toaster.show(effect.message)
            BindingEmailEffect.BindSuccess -> onBindSuccess()
            BindingEmailEffect.DismissPermanently -> onNeverShowAgain()
            BindingEmailEffect.NavigateBack -> onDismiss()
        }
    }
    // A back press or outside tap calls onDismiss directly and skips the view model, while 关闭
    // reaches onDismiss only through Back and then NavigateBack.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.background(MyukoTheme.colorScheme.bgColorContainer, MyukoTheme.shapes.large).padding(MyukoTheme.paddings.huge),
        ) {
            renderTitle()
            renderSecurityHint()
            BindEmailDialogContent(state) { model.dispatchAction(it) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("不再提醒", Modifier.clickable { model.dispatchAction(BindingEmailAction.DismissPermanently) })
                Text("关闭", Modifier.clickable { model.dispatchAction(BindingEmailAction.Back) })
            }
        }
    }
}
