/*
 * Shows a single security tip in small, average-coloured text inside a column, worded more briefly
 * than the hint in the dialog.
 */
package com.yy.myuko.shared.presentation.screen.bindingemail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

@Composable
fun ColumnScope.renderSecurityTip() {
    Text(
        text = "为保障您的账号安全，建议您绑定常用邮箱",
        fontSize = MyukoTheme.typography.bodySmall.fontSize,
        color = MyukoTheme.colorScheme.textAndIconColorAverage,
    )
}
