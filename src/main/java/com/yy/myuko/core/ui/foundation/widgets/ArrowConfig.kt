package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Configuration for arrow appearance.
 *
 * @param direction Where the arrow appears relative to the tooltip.
 * @param width Width of the arrow base.
 * @param height Height (depth) of the arrow pointer.
 * @param offset Distance from the corner to the arrow start.
 */
@Immutable
data class ArrowConfig(
    val direction: ArrowDirection = ArrowDirection.BottomStart,
    val width: Dp = BubbleTooltipDefaults.ArrowWidth,
    val height: Dp = BubbleTooltipDefaults.ArrowHeight,
    val offset: Dp = if (direction.isHorizontalEdge()) BubbleTooltipDefaults.ArrowOffset
    else BubbleTooltipDefaults.ArrowOffset / 2
)
