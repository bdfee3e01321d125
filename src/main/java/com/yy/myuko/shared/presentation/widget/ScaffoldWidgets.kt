/*
 * Collects page-frame pieces: a top bar, a titled section, a dialog body, a confirm dialog, an
 * edit-mode bottom bar and a preview wrapper. They are layout only: each takes callbacks and slots
 * and keeps no state, and visibility and selection arrive from the caller as plain values.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Return

/** The top bar of a secondary page: back arrow, centred title, optional actions on the right. */
@Composable
fun NavBar(title: String, onBack: () -> Unit, right: @Composable RowScope.() -> Unit = {}) {
    // The three children are aligned separately in a 44 dp Box, so the title stays centred on the
    // bar however wide the right-hand actions are.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = MyukoTheme.paddings.large),
    ) {
        // Only the icon's own bounds are clickable, not the padded area around it.
        Icon(
            AppIcons.Return,
            contentDescription = "返回",
            modifier = Modifier.align(Alignment.CenterStart).clickable(onClick = onBack),
        )
        SingleText(text = title, modifier = Modifier.align(Alignment.Center), style = MyukoTheme.typography.titleMedium)
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = right)
    }
}

/** A section with a title row above its content. */
@Composable
fun TitleScaffold(
    title: @Composable () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The padding wraps title and content together, and the Column adds no spacing between them.
    Column(modifier = Modifier.padding(contentPadding)) {
        title()
        content()
    }
}

/** The body of the app's dialogs: a title slot, the content, then the button row. */
@Composable
fun DialogContent(
    titleIcon: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
    width: Dp = 280.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The content lambda runs in this Column's scope, so its children sit between the title and
    // the buttons and get the same medium spacing.
    Column(
        modifier = Modifier
            .width(width)
            .clip(RoundedCornerShape(12.dp))
            .background(MyukoTheme.colorScheme.bgColorContainer)
            .padding(MyukoTheme.paddings.large),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    ) {
        titleIcon()
        content()
        buttons()
    }
}

/** A confirm/cancel dialog, shown while [show] is true. */
@Composable
fun ConfirmDialog(show: Boolean, message: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Composed only while show is true. It delegates to LoginRequiredDialog with a fixed title and
    // passes the confirm and dismiss callbacks through.
    if (show) {
        LoginRequiredDialog(message = message, onConfirm = onConfirm, onDismiss = onDismiss, title = "提示")
    }
}

/** The bottom bar of a list in edit mode: select all on the left, the batch action on the right. */
@Composable
fun EditableListBottomBar(
    isAllSelected: Boolean,
    hasSelection: Boolean,
    selectedCount: Int,
    actionText: String,
    selectAllText: String,
    onToggleSelectAll: () -> Unit,
    onAction: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorContainer)
            .padding(MyukoTheme.paddings.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left text switches to the cancel-all label when everything is selected, and one
        // callback serves both directions.
        Text(
            text = if (isAllSelected) "取消全选" else selectAllText,
            modifier = Modifier.clickable(onClick = onToggleSelectAll),
        )
        // With a selection, the count is appended; for example, actionText "Delete" with 3
        // selected shows Delete(3) in the error colour. Without a selection, the text is greyed
        // and its click is disabled.
        Text(
            text = if (hasSelection) "$actionText($selectedCount)" else actionText,
            modifier = Modifier.clickable(enabled = hasSelection, onClick = onAction),
            color = if (hasSelection) MyukoTheme.colorScheme.errorColor else MyukoTheme.colorScheme.textAndIconColorDisabled,
        )
    }
}

/** Wraps a preview in the app theme. */
@Composable
fun AppPreview(content: @Composable () -> Unit) {
    com.yy.myuko.core.ui.foundation.theme.MyukoTheme(content = content)
}
