package com.yy.myuko.feature.videoplayer.ui.vertical

import androidx.compose.runtime.Immutable

/** Which way the progress bar is being dragged. */
enum class DragDirection { Forward, Backward }

/** The tip shown while dragging the vertical player's progress bar: direction, target and total time. */
@Immutable
data class VerticalSeekTipState(
    val direction: DragDirection,
    val currentText: String,
    val totalText: String,
)
