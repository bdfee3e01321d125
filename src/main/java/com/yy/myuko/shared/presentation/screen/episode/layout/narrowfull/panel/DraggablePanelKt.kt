package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.enable
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A draggable panel composable that displays content sliding up from the bottom.
 *
 * This composable encapsulates all draggable panel logic including:
 * - Animation transitions via [DraggablePanelState]
 * - Nested scroll coordination between panel drag and content scroll
 * - Click-outside-to-dismiss behavior
 *
 * @param visible Whether the panel should be visible
 * @param panelState The draggable panel state that manages offset and physical height
 * @param onDismissRequest Callback when panel should be dismissed
 * @param color Panel background color
 * @param modifier Modifier to be applied to the panel column.
 * @param showHandle Whether a drag handle is shown at the top of the panel.
 * @param allowExpandFull Whether the panel may be dragged up to its full height.
 * @param clickOutsideToDismiss Whether a click outside the panel hides and dismisses it.
 * @param onClickOutside Lambda to dynamically check a click outside the panel.
 *                       Returns true when the click is handled elsewhere, so the panel is not dismissed.
 * @param content The content to be displayed inside the panel. The first parameter hides the panel and
 *                invokes its callback afterwards. The second parameter is a modifier to be applied to
 *                a row/column or draggable content piece to make it draggable.
 */
@Composable
fun BoxScope.DraggablePanel(
    visible: Boolean,
    panelState: DraggablePanelState,
    onDismissRequest: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    showHandle: Boolean = true,
    allowExpandFull: Boolean = true,
    clickOutsideToDismiss: Boolean = true,
    onClickOutside: (() -> Boolean)? = null,
    content: @Composable ColumnScope.(hide: (onComplete: () -> Unit) -> Unit, Modifier) -> Unit,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val currentOnClickOutside by rememberUpdatedState(onClickOutside)

    // Set while a hide started here (content, drag, fling or outside click) is running, so the panel is
    // not dismissed twice
    var hideInProgress by remember(panelState) { mutableStateOf(false) }

    // Show or hide the panel when the visibility changes
    LaunchedEffect(visible, panelState) {
        if (visible) {
            // Cleared on each show, so a later hide started elsewhere is reported again through
            // the collector below.
            hideInProgress = false
            panelState.show()
        } else if (panelState.isVisible) {
            panelState.hide()
        }
    }

    LaunchedEffect(panelState) {
        // Starts from the current state because snapshotFlow emits the initial value first; a
        // panel that starts hidden must not report a dismiss before it has ever been shown.
        var hasBeenVisible = panelState.isVisible
        // Monitor panel state changes to detect hide completion
        // Only call onDismissRequest when panel was visible and now hidden
        snapshotFlow { panelState.isVisible }.collect { isPanelVisible ->
            if (isPanelVisible) {
                hasBeenVisible = true
            } else if (hasBeenVisible && !hideInProgress) {
                onDismissRequest()
            }
        }
    }

    val latestVisible by rememberUpdatedState(visible)
    // Keeps the panel composed after `visible` turns false until the hide animation has finished.
    // `latestVisible` lets this derived state see the newest parameter although `remember` is
    // keyed only on `panelState`.
    val shouldRender by remember(panelState) { derivedStateOf { latestVisible || panelState.isVisible } }
    if (!shouldRender) return

    // Smallest offset the panel can be dragged to; 0 when it may expand to full height
    val minOffsetPx = if (allowExpandFull) 0f else panelState.defaultOffsetPx

    // Create nested scroll connection
    val nestedScrollConnection =
        remember(panelState, scope, allowExpandFull, minOffsetPx) {
            object : NestedScrollConnection {
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Only dispatch drag if source is user input
                    if (available.y > 0f && source == NestedScrollSource.UserInput) {
                        val consumedY =
                            panelState.dispatchRawDelta(available.y, scope, minOffsetPx)
                        return Offset(0f, consumedY)
                    }
                    return Offset.Zero
                }

                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // An upward drag expands the panel before the content scrolls, but only while
                    // the panel is still below its smallest offset.
                    if (available.y < 0f &&
                        panelState.offsetPx > minOffsetPx &&
                        source == NestedScrollSource.UserInput
                    ) {
                        val consumedY =
                            panelState.dispatchRawDelta(available.y, scope, minOffsetPx)
                        return Offset(0f, consumedY)
                    }
                    return Offset.Zero
                }

                override suspend fun onPostFling(
                    consumed: Velocity,
                    available: Velocity,
                ): Velocity {
                    // Settles for a fling in either direction and reports the whole remaining
                    // velocity as consumed.
                    val velocity = available.y
                    val isShow = panelState.settle(velocity, allowExpandFull)
                    if (!isShow) {
                        // Set before the collector sees the hide, so the dismissal runs once, here.
                        hideInProgress = true
                        onDismissRequest()
                    }
                    return available
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    // An upward fling while the panel is not fully raised settles the panel and
                    // takes all the velocity, so the content does not fling as well.
                    if (available.y < 0f && panelState.offsetPx > minOffsetPx) {
                        panelState.settle(available.y, allowExpandFull)
                        return available
                    }
                    return Velocity.Zero
                }
            }
        }

    // The column always has the full height; how much of it shows depends only on the offset.
    val physicalHeightDp = with(LocalDensity.current) { panelState.maxHeightPx.toDp() }
    val panelBoxInteractionSource = remember { MutableInteractionSource() }

    val dragDelta: (Float) -> Unit = { delta ->
        scope.launch {
            panelState.drag(delta, minOffsetPx)
        }
    }

    val dragEnd: (Float) -> Unit = { velocity ->
        scope.launch {
            val isShow = panelState.settle(velocity, allowExpandFull)
            if (!isShow) {
                hideInProgress = true
                onDismissRequest()
            }
        }
    }
    val dragAreaModifier =
        panelDragArea(
            Modifier,
            onDrag = dragDelta,
            onDragEnd = dragEnd
        )
    // Declared before the Column, so the panel sits above this box and gets touches inside its
    // bounds first.
    if (clickOutsideToDismiss) {
        // Full-screen transparent clickable box to dismiss panel on outside click
        Box(
            modifier = Modifier
                .matchParentSize()
                .pointerInput(Unit) {
                    awaitEachGesture {
                        // Tracks the gesture even if something else already consumed the down, and
                        // consumes it so nothing under the box reacts.
                        val down = awaitFirstDown(requireUnconsumed = false)
                        down.consume()
                        var moved = false
                        while (true) {
                            val event = awaitPointerEvent()
                            // Checked before the changes below are consumed; the ignore-consumed
                            // variant also counts pointers lifted after another handler consumed
                            // them.
                            val allUp = event.changes.all { it.changedToUpIgnoreConsumed() }
                            event.changes.forEach { change ->
                                if (change.positionChanged()) {
                                    moved = true
                                }
                                change.consume()
                            }
                            if (allUp) {
                                // A drag is not treated as an outside click
                                if (!moved) {
                                    val onOutsideClick = currentOnClickOutside
                                    // A true result means the click was handled elsewhere, so the
                                    // panel stays open.
                                    if (onOutsideClick != null && onOutsideClick()) {
                                        return@awaitEachGesture
                                    }
                                    hideInProgress = true
                                    scope.launch {
                                        panelState.hide()
                                        onDismissRequest()
                                    }
                                }
                                return@awaitEachGesture
                            }
                        }
                    }
                },
        )
    }

    Column(
        modifier = modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(physicalHeightDp)
            .offset {
                // Reading the offset inside this lambda defers the read to placement, so each drag
                // step moves the panel without recomposing.
                IntOffset(0, panelState.offsetPx.roundToInt())
            }
            .clickable(
                interactionSource = panelBoxInteractionSource,
                indication = null,
                enabled = true,
                onClick = { /* Consume clicks inside panel so they don't reach the background */ },
            ).nestedScroll(nestedScrollConnection)
            .clip(MyukoTheme.shapes.medium.enable(true, true))
            .background(color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val panelContentDragDelta: (Float) -> Unit = { delta ->
            scope.launch {
                panelState.drag(delta, minOffsetPx)
            }
        }

        val panelContentDragEnd: (Float) -> Unit = { velocity ->
            scope.launch {
                val isShow = panelState.settle(velocity, allowExpandFull)
                if (!isShow) {
                    hideInProgress = true
                    onDismissRequest()
                }
            }
        }
        if (showHandle) {
            DraggablePanelHandle(
                onDrag = panelContentDragDelta,
                onDragEnd = panelContentDragEnd,
            )
        }
        content(
            { onComplete ->
                if (!hideInProgress) {
                    // Set before the hide starts so the visibility collector skips its own
                    // dismissal and the callback runs once, from here.
                    hideInProgress = true
                    scope.launch {
                        panelState.hide()
                        onDismissRequest()
                        // Runs only after the hide animation and the dismissal have finished.
                        onComplete()
                    }
                }
            },
            dragAreaModifier,
        )
    }
}

/**
 * Composable because the draggable state must be remembered across recompositions. A positive
 * delta or velocity means downward.
 */
@Composable
private fun panelDragArea(
    modifier: Modifier,
    onDrag: (Float) -> Unit,
    onDragEnd: (Float) -> Unit,
): Modifier {
    return modifier
        .draggable(
            state = rememberDraggableState { delta -> onDrag(delta) },
            orientation = Orientation.Vertical,
            onDragStopped = { velocity -> onDragEnd(velocity) }
        )
}
