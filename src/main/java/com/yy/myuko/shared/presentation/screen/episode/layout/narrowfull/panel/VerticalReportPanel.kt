package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason

/**
 * The report form of a comment: the reported text, a reason, a description, blocking the author
 * (offered when [canBlock]), cancel and submit.
 */
@Composable
fun CommentReportPanel(
    reason: ReportReason?,
    description: String,
    commentText: String,
    blockUser: Boolean,
    canBlock: Boolean,
    onReasonChange: (ReportReason) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onBlockUserChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ReportForm(reason, description, commentText, blockUser, canBlock, false, onReasonChange, onDescriptionChange, onBlockUserChange, onDismiss, onSubmit, modifier)
}

/** The danmaku report in a portrait bottom sheet, shown while [reportState] names a danmaku; every edit goes out as an action. */
@Composable
fun VerticalDanmakuReportSheet(
    reportState: DanmakuReportUiState,
    onAction: (EpisodeAction) -> Unit,
) {
    val dismiss = { if (!reportState.isSubmitting) onAction(EpisodeAction.DismissDanmakuReport) }
    VerticalPanelSheet(reportState.isVisible, dismiss, showDragHandle = true) { _ ->
        ReportForm(
            reportState.reason,
            reportState.detail,
            reportState.danmakuText,
            reportState.blockUser,
            reportState.canBlock,
            reportState.isSubmitting,
            { onAction(EpisodeAction.SelectDanmakuReportReason(it)) },
            { onAction(EpisodeAction.ChangeDanmakuReportDetail(it)) },
            { onAction(EpisodeAction.ChangeDanmakuReportBlockUser(it)) },
            dismiss,
            { onAction(EpisodeAction.SubmitDanmakuReport) },
            Modifier,
        )
    }
}

@Composable
private fun ReportForm(
    reason: ReportReason?,
    detail: String,
    reportedText: String,
    blockUser: Boolean,
    canBlock: Boolean,
    isSubmitting: Boolean,
    onReasonChange: (ReportReason) -> Unit,
    onDetailChange: (String) -> Unit,
    onBlockUserChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier,
) {
    val colors = MyukoTheme.colorScheme
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.large),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    ) {
        Text("举报", color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
        Text(reportedText, color = colors.textAndIconColorAverage, style = MyukoTheme.typography.bodySmall, maxLines = 2)
        ReportReason.entries.forEach { item ->
            PanelCheckRow(checked = item == reason, onCheckedChange = { onReasonChange(item) }) {
                Text(item.label, color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
            }
        }
        OutlinedTextField(value = detail, onValueChange = onDetailChange, modifier = Modifier.fillMaxWidth(), placeholder = { Text("补充说明(选填)") })
        if (canBlock) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = blockUser, onCheckedChange = onBlockUserChange)
                Text("同时屏蔽该用户", color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) { Text("取消") }
            TextButton(onClick = onSubmit, enabled = !isSubmitting) { Text("提交") }
        }
    }
}
