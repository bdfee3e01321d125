/*
 * Renders a stateless report form inside a side sheet. Every field value comes from the caller and
 * every edit is reported back through a callback, so nothing on screen changes until the caller
 * updates its parameters. Reasons are listed from ReportReason.entries with the one equal to
 * selectedReason highlighted, and tapping a row reports that reason again even if it is already
 * selected. The cancel button and the sheet's own dismiss both call onDismiss.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayout
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason

/**
 * The landscape danmaku-report side sheet: the reported text, a reason, an optional detail and,
 * when [canBlockUser], blocking the sender; submit needs a reason and is off while submitting.
 */
@Composable
fun HorizontalDanmakuReportPanel(
    selectedReason: ReportReason?,
    detail: String,
    danmakuText: String,
    blockUser: Boolean,
    canBlockUser: Boolean,
    isSubmitting: Boolean,
    onSelectReason: (ReportReason) -> Unit,
    onDetailChange: (String) -> Unit,
    onBlockUserChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
) {
    SideSheetLayout(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MyukoTheme.paddings.extraColossal)
                .padding(start = 64.dp, end = 32.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        ) {
            Text("举报弹幕", color = Color.White, style = MyukoTheme.typography.bodyMedium)
            // The reported text is dimmed and limited to two lines, so a long danmaku cannot push
            // the form down.
            Text(danmakuText, color = Color.White.copy(alpha = 0.66f), style = MyukoTheme.typography.bodySmall, maxLines = 2)
            ReportReason.entries.forEach { reason ->
                PanelRow(
                    label = reason.label,
                    vipFlag = false,
                    selected = reason == selectedReason,
                    onClick = { onSelectReason(reason) },
                )
            }
            // Controlled by detail, so typed text appears only once the caller feeds the new
            // string back.
            OutlinedTextField(
                value = detail,
                onValueChange = onDetailChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("补充说明(选填)") },
            )
            // When canBlockUser is false the checkbox row is left out entirely, so blockUser
            // cannot be changed from this form.
            if (canBlockUser) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = blockUser, onCheckedChange = onBlockUserChange)
                    Text("同时屏蔽该用户", color = Color.White, style = MyukoTheme.typography.bodyMedium)
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("取消") }
                // Submit is enabled only when a reason is chosen and no submission is running. For
                // example, with a reason set and isSubmitting true the button is disabled, so the
                // form cannot be submitted again mid-request.
                TextButton(onClick = onSubmit, enabled = !isSubmitting && selectedReason != null) { Text("提交") }
            }
        }
    }
}
