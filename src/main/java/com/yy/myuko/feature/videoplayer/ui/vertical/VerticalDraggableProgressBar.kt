/*
 * Draws a horizontal seek bar for the vertical video player and turns horizontal drags on it into
 * a seek ratio. When no drag is active, the thumb and the filled part follow the clamped external
 * progress. During a drag, a local ratio takes over, and it is sent through onSeekToRatio only
 * when the drag ends, not when it is cancelled. The drag state also feeds a seek-tip callback with
 * the direction and formatted times. The measured bar width is shared by the gesture handler and
 * the thumb offset.
 */
package com.yy.myuko.feature.videoplayer.ui.vertical

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.platform.formatDurationMs
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import kotlin.math.roundToInt
import kotlin.math.roundToLong

@Composable
internal fun VerticalDraggableProgressBar(
    progress: Float,
    totalDurationMs: Long,
    onSeekToRatio: (Float) -> Unit,
    onSeekTipChanged: (VerticalSeekTipState?) -> Unit = { },
    onIndexChanged: (Int) -> Unit = {},
    onDraggingChanged: (Boolean) -> Unit = {},
    content: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Starts at 1 and is floored at 1 on every resize, so the offset.x / barWidthPx divisions
    // never divide by zero, even before the first measurement.
    var barWidthPx by remember { mutableFloatStateOf(1f) }
    var isDragging by remember { mutableStateOf(false) }
    // Holds the ratio under the finger during a drag, always within 0..1, and is synced back to
    // the progress by the effect below whenever no drag is active.
    var draggingRatio by remember { mutableFloatStateOf(progress.coerceIn(0f, 1f)) }
    var dragDirection: DragDirection by remember { mutableStateOf(DragDirection.Forward) }
    val clampedProgress = progress.coerceIn(0f, 1f)
    // Follow the external progress only while the user is not dragging.
    LaunchedEffect(clampedProgress, isDragging) {
        if (!isDragging) {
            draggingRatio = clampedProgress
        }
    }
    // Picks the position to draw: the local drag ratio while dragging, otherwise the external
    // progress.
    val thumbRatio = if (isDragging) {
        draggingRatio
    } else {
        clampedProgress
    }
    val activeColor = if (isDragging) {
        MyukoTheme.colorScheme.brandPrimary
    } else {
        MyukoTheme.colorScheme.textAndIconColorAverage
    }

    val thumbSize = if (isDragging) {
        MyukoTheme.paddings.mediumLarge
    } else {
        MyukoTheme.paddings.extraSmall
    }

    val totalMs = totalDurationMs.coerceAtLeast(0L)
    // Example: totalMs 120000 and thumbRatio 0.25 give 30000; the clamp keeps rounding inside
    // 0..totalMs.
    val currentMs = (totalMs * thumbRatio).roundToLong().coerceIn(0L, totalMs)
    val totalDurationText = remember(totalDurationMs) { formatDurationMs(totalDurationMs) }
    val dragCurrentText = remember(currentMs) { formatDurationMs(currentMs, totalDurationMs) }

    LaunchedEffect(
        isDragging,
        dragDirection,
        dragCurrentText,
        totalDurationText,
        totalDurationMs
    ) {
        // Clears the tip when the drag ends or when there is no positive duration to show times
        // against.
        if (!isDragging || totalDurationMs <= 0L) {
            onSeekTipChanged(null)
            return@LaunchedEffect
        }
        onSeekTipChanged(
            VerticalSeekTipState(
                dragDirection,
                dragCurrentText,
                totalDurationText
            )
        )
    }
    // Keyed on the callback itself, so a replaced callback or leaving composition sends null to
    // the old callback and leaves no stale tip visible.
    DisposableEffect(onSeekTipChanged) {
        onDispose {
            onSeekTipChanged(null)
        }
    }
    // These holders let the long-lived pointerInput block use the latest lambdas and progress
    // instead of the ones from the first composition.
    val onSeekToRatioState by rememberUpdatedState(onSeekToRatio)
    val onDraggingChangedState by rememberUpdatedState(onDraggingChanged)
    // Read inside the gesture block at drag start to decide the first direction.
    val clampedProgressState by rememberUpdatedState(clampedProgress)

    Box(
        modifier = modifier
            .height(MyukoTheme.paddings.mediumLarge)
            .onGloballyPositioned { coords ->
                // Reports the bar's vertical position in the root.
                val yInt = coords.positionInRoot().y.roundToInt()
                // Called on every global layout pass, with the rounded root y of the whole bar.
                onIndexChanged(yInt)
            }
            .onSizeChanged { size ->
                barWidthPx = size.width.toFloat().coerceAtLeast(1f)
            }
            .pointerInput(Unit) {
                // pointerInput(Unit) never restarts, so the handlers read state objects and the
                // rememberUpdatedState holders. A drag start jumps straight to the touch x. For
                // example, width 400 and x 100 give ratio 0.25, and with progress 0.5 the
                // direction starts as Backward. Tied ratios give Forward.
                detectDragGestures(
                    onDragStart = { offset ->
                        isDragging = true
                        onDraggingChangedState(true)
                        val ratio = (offset.x / barWidthPx).coerceIn(0f, 1f)
                        dragDirection =
                            if (ratio >= clampedProgressState) DragDirection.Forward else DragDirection.Backward
                        draggingRatio = ratio
                    },
                    onDragEnd = {
                        isDragging = false
                        onDraggingChangedState(false)
                        onSeekToRatioState(draggingRatio)
                    },
                    onDragCancel = {
                        isDragging = false
                        onDraggingChangedState(false)
                    },
                ) { change, _ ->
                    change.consume()
                    // Positions beyond either end of the bar are clamped, so dragging past the
                    // edge pins the ratio at 0 or 1.
                    val ratio = (change.position.x / barWidthPx).coerceIn(0f, 1f)
                    // The direction changes only when the ratio actually moves, so a move event
                    // with an equal ratio keeps the previous direction.
                    if (ratio > draggingRatio) {
                        dragDirection = DragDirection.Forward
                    } else if (ratio < draggingRatio) {
                        dragDirection = DragDirection.Backward
                    }
                    draggingRatio = ratio
                }
            }
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(MyukoTheme.paddings.mediumLarge)
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(2.dp)
                    .clip(CircleShape)
                    .background(
                        color = MyukoTheme.colorScheme.componentBorder
                    )
            ) {
                // Fills thumbRatio of the track's width, so 0 draws no fill and 1 fills the whole
                // track.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(thumbRatio)
                        .fillMaxHeight()
                        .background(
                            color = activeColor
                        )
                )
            }

            // Thumb centred on the track line, moved along the bar by the current ratio.
            val thumbModifier = Modifier
                .align(Alignment.BottomStart)
                .size(thumbSize)
                .offset {
                    val size = thumbSize.toPx()
                    // Uses the width minus the thumb size so the thumb stays inside the bar. For
                    // example, width 400 px, thumb 24 px and ratio 1 give x 376.
                    val x = ((barWidthPx - size) * thumbRatio).roundToInt()
                    // Because the thumb is bottom-aligned, moving it down by half its size minus
                    // 1dp puts its centre 1dp above the bottom, which is the middle of the 2dp
                    // track.
                    val yOffset = (size / 2f - 1.dp.toPx()).roundToInt()
                    IntOffset(x, yOffset)
                }
            // Custom content takes the place of the default circle but keeps the same size,
            // position and growth while dragging.
            if (content != null) {
                Box(
                    modifier = thumbModifier,
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            } else {
                Box(
                    modifier = thumbModifier
                        .clip(CircleShape)
                        .background(
                            color = MyukoTheme.colorScheme.textAndIconColorPrimary
                        )
                )
            }
        }
    }
}
