/*
 * Supplies the building blocks of the portrait panels: a Material3 modal bottom-sheet wrapper, a
 * card with lazy rows for inside it, a check row, a member tag, and the play-source list assembled
 * from them. A panel shows while its caller passes visible = true and disappears when the caller
 * turns it off after onDismissRequest. Content can close its own sheet with an animation through
 * the hideSheet function the wrapper hands down.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.ArrowRightSmall
import kotlinx.coroutines.launch

/**
 * The bottom sheet every portrait panel opens in; shown while [visible]. [content] gets `hideSheet`,
 * which animates the sheet away, then reports the dismissal and runs its completion. The sheet
 * opens fully when [expanded]; it can be dragged (half open, swiped away) only when [draggable]
 * or it shows a drag handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerticalPanelSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    draggable: Boolean = false,
    showDragHandle: Boolean = false,
    title: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.(hideSheet: (onHidden: () -> Unit) -> Unit) -> Unit,
) {
    // Returning early removes the sheet from composition at once, with no hide animation. It also
    // forgets the sheet state, so the next open starts fresh.
    if (!visible) return
    // Partial expansion is skipped when the sheet is expanded or not draggable, so only a
    // draggable, non-expanded sheet can rest half open. The defaults (false, false) skip it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = expanded || !draggable)
    val scope = rememberCoroutineScope()
    // invokeOnCompletion runs whether the hide finishes or is cancelled, so onDismissRequest and
    // then onHidden always follow, in that order.
    val hideSheet: (() -> Unit) -> Unit = { onHidden ->
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            onDismissRequest()
            onHidden()
        }
    }
    // Gestures are enabled by either flag. The same onDismissRequest handles outside taps, back
    // and swipe-away.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetGesturesEnabled = draggable || showDragHandle,
        containerColor = MyukoTheme.colorScheme.bgColorPage,
        dragHandle = if (showDragHandle) {
            { BottomSheetDefaults.DragHandle() }
        } else {
            null
        },
    ) {
        // The optional title goes above the content in the sheet's own column.
        title?.invoke(this)
        content(hideSheet)
    }
}

/** The rounded card a panel's rows sit on. */
@Composable
fun PanelCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes before background, so the large padding is an outer margin and the card's
    // color fills only the inset area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(MyukoTheme.paddings.large)
            .background(MyukoTheme.colorScheme.bgColorContainer, MyukoTheme.shapes.medium),
        content = content,
    )
}

/** The scrolling rows of a [PanelCard]. */
@Composable
fun PanelCardItems(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(horizontal = MyukoTheme.paddings.huge),
    content: LazyListScope.() -> Unit,
) {
    // The padding is applied as content padding, so rows scroll beneath it instead of being
    // clipped by it.
    LazyColumn(modifier = modifier.fillMaxWidth(), contentPadding = paddingValues, content = content)
}

/** A panel row that is the checked one of its group when [checked]; a tap reports it checked. */
@Composable
fun PanelCheckRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // A tap always reports true, even on the row that is already checked; a row never reports
    // false.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(true) }
            .padding(vertical = MyukoTheme.paddings.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content gets its own weighted Row, so the check mark stays at the end.
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, content = content)
        if (checked) {
            Text("✓", color = MyukoTheme.colorScheme.brandColor, style = MyukoTheme.typography.bodyMedium)
        }
    }
}

/** The small "会员" tag after an option only members may pick. */
@Composable
fun MemberAccessLabel(modifier: Modifier = Modifier) {
    Text(
        text = "会员",
        modifier = modifier
            .background(MyukoTheme.colorScheme.brandColor, MyukoTheme.shapes.small)
            .padding(horizontal = 4.dp),
        color = MyukoTheme.colorScheme.textAndIconColorAnti,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * The play-source (line) list: the current line is checked; picking one reports its code and
 * closes the panel. [onBack] closes it without a pick.
 */
@Composable
fun VerticalPlaySourcePanel(
    visible: Boolean,
    playSources: List<VerticalPlaySourcePanelItem>,
    currentPlayerCode: String?,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    isCompact: Boolean = false,
    modifier: Modifier = Modifier,
) {
    VerticalPanelSheet(
        visible = visible,
        onDismissRequest = onBack,
        modifier = modifier,
        expanded = !isCompact,
        title = {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = MyukoTheme.paddings.large),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("播放源", color = MyukoTheme.colorScheme.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
                // Color.Unspecified keeps the icon's own colors instead of tinting it.
                IconButton(onClick = onBack) { Icon(AppIcons.ArrowRightSmall, "返回", tint = Color.Unspecified) }
            }
        },
    ) { hideSheet ->
        PanelCard {
            PanelCardItems {
                items(playSources) { source ->
                    val selected = source.playerCode == currentPlayerCode
                    // A pick reports the code first. hideSheet then animates the sheet out and
                    // calls onDismissRequest, which is onBack here, so a pick also ends in onBack.
                    // Picking the checked line reports it again.
                    PanelCheckRow(
                        checked = selected,
                        onCheckedChange = {
                            onSelect(source.playerCode)
                            hideSheet {}
                        },
                    ) {
                        Text(
                            text = source.title,
                            color = if (selected) MyukoTheme.colorScheme.brandColor else MyukoTheme.colorScheme.textAndIconColorPrimary,
                            style = MyukoTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}
