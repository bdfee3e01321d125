package com.yy.myuko.shared.presentation.screen.bindingemail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * Only bodySmall's font size is used here; its other style attributes are not applied.
 */
@Composable
fun ColumnScope.renderSecurityHint() {
    Text(
        text = "为保障您的账号安全，避免手机号登录/找回受限，建议绑定常用邮箱",
        fontSize = MyukoTheme.typography.bodySmall.fontSize,
        color = MyukoTheme.colorScheme.textAndIconColorAverage,
    )
}

@Composable
private fun ColumnScope.renderTitle() {
    // Centring uses the ColumnScope align modifier, so this can only render inside a Column.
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
