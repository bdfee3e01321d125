/*
 * Shows a bottom-anchored modal sheet with the first notice of a list and two buttons, and reports
 * how the sheet was closed. One remembered state records the close reason: it is reset whenever
 * the sheet becomes visible, set to More only by the left button, and read in onDismissRequest to
 * tell the caller the reason and, for More, to call onMore. The body's scroll and its rendering
 * (plain text or NoticeHtmlWebView) depend on the notice's content type.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.notice

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.provider.ProvideTextStyleContentColor
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.ModalDialogSheet
import com.yy.myuko.core.ui.foundation.widgets.SheetSide
import com.yy.myuko.shared.domain.notice.model.Notice
import com.yy.myuko.shared.domain.notice.model.NoticeContentType
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.close2
import com.yy.myuko.shared.presentation.widget.DialogContent
import com.yy.myuko.shared.presentation.widget.OutLineTextButton
import com.yy.myuko.shared.presentation.widget.UniversalButton

@Composable
internal fun NoticeDialog(
    isVisible: Boolean = true,
    notices: List<Notice> = emptyList(),
    onMore: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onDismissReason: (NoticeDismissReason) -> Unit = {},
) {
    // Kept across recompositions while the sheet is hidden and shown again, so a More left over
    // from the last showing would stay unless reset.
    val state = remember { mutableStateOf(NoticeDismissReason.Dismiss) }
    // Runs on first composition and on each change of isVisible, so every showing starts with the
    // reason back at Dismiss; hiding leaves the value as it was until onDismissRequest has read
    // it.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            state.value = NoticeDismissReason.Dismiss
        }
    }
    // The sheet's onConfirm is handed to the close icon and both buttons, so the recorded reason
    // alone tells a More close from any other close.
    ModalDialogSheet(
        isVisible = isVisible,
        onConfirm = onConfirm,
        sheetSide = SheetSide.Bottom,
        shape = MyukoTheme.shapes.medium,
        containerColor = MyukoTheme.colorScheme.bgColorPage,
        onDismissRequest = {
            onDismissReason(state.value)
            // "More" closes the dialog and then opens the full notice list
            if (state.value == NoticeDismissReason.More) {
                // Only a More close calls onMore, and it does so after onDismissReason, so the
                // caller learns the reason before the follow-up action.
                onMore()
            }
        }
    ) {
        DialogContent(
            titleIcon = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = MyukoTheme.paddings.large),
                ) {
                    ProvideTextStyleContentColor(
                        MyukoTheme.typography.titleMedium,
                    ) {
                        Text(
                            text = "系统公告",
                            modifier = Modifier.align(Alignment.TopCenter),
                        )
                    }
                    // The close icon uses no ripple (indication is null) and calls onConfirm
                    // without touching the state, so it reports the default Dismiss reason.
                    Image(
                        imageVector = AppIcons.close2,
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() }, indication = null,
                                onClick = onConfirm
                            ),
                    )
                }
            },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Records More before calling onConfirm, so an onDismissRequest that follows
                    // reads More rather than Dismiss.
                    OutLineTextButton(
                        text = "更多公告",
                        onClick = {
                            state.value = NoticeDismissReason.More
                            onConfirm()
                        },
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                    )
                    // Both buttons take weight 1f, so they split the row's width equally after
                    // this spacer, and fillMaxHeight stretches them to the row's 40.dp.
                    Spacer(modifier = Modifier.width(MyukoTheme.paddings.mediumLarge))
                    UniversalButton(
                        text = "我知道了",
                        onClick = onConfirm,
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                    )
                }
            },
            width = 343.dp,
            content = {
                val notice = notices.firstOrNull()
                Column(
                    modifier = Modifier
                        .heightIn(max = 240.dp)
                        .fillMaxWidth()
                        .then(
                            if (notice?.contentType == NoticeContentType.Text) {
                                // Only Text content scrolls inside the 240.dp height cap; for any
                                // other type, or a null notice, the column has no scroll of its
                                // own.
                                Modifier.verticalScroll(rememberScrollState())
                            } else {
                                Modifier
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only the first notice is shown. With an empty list the title, time and
                    // content all fall back to empty strings, so the sheet still opens with its
                    // fixed heading, an empty title, the time label with nothing after it, and a
                    // blank body.
                    Text(
                        text = notice?.title ?: "",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = MyukoTheme.colorScheme.textAndIconColorPrimary
                        ),
                    )
                    // A null effectiveTime leaves only the fixed label prefix.
                    Text(
                        text = "发布时间：${notice?.effectiveTime ?: ""}",
                        modifier = Modifier.padding(top = MyukoTheme.paddings.extraSmall),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MyukoTheme.colorScheme.textAndIconColorAverage
                        ),
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = MyukoTheme.paddings.large),
                        thickness = 1.dp,
                        color = MyukoTheme.colorScheme.componentStroke,
                    )
                    // Only Other goes to the HTML web view; Text, any other value and a null
                    // notice all fall through to the plain Text branch.
                    when (notice?.contentType) {
                        NoticeContentType.Other -> {
                            // The notice is re-read with a safe call here even though Other was
                            // matched, and a null content is passed on to the web view unchanged.
                            NoticeHtmlWebView(
                                content = notice?.content,
                                modifier = Modifier.padding(top = MyukoTheme.paddings.extraSmall)
                            )
                        }

                        else -> {
                            // A null content renders as an empty string, so this branch never
                            // passes null to Text.
                            Text(
                                text = notice?.content ?: "",
                                modifier = Modifier.padding(top = MyukoTheme.paddings.extraSmall),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = MyukoTheme.colorScheme.textAndIconColorAverage
                                ),
                            )
                        }
                    }
                }
            }
        )
    }
}
