/*
 * Enumerates the twelve arrow placements of a bubble tooltip, with edge predicates over them, and
 * holds the arrow's default dimensions.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 气泡箭头所在的边与位置：前半为边（Top/Bottom/Start/End），后半为在该边上的位置。
 */
enum class ArrowDirection {
    /**
     * Each row is one edge, and the predicates below test membership row by row. A new entry must
     * also be added to its edge's predicate.
     */
    TopStart, TopCenter, TopEnd,
    BottomStart, BottomCenter, BottomEnd,
    StartTop, StartCenter, StartBottom,
    EndTop, EndCenter, EndBottom;

    fun isTopEdge(): Boolean = this == TopStart || this == TopCenter || this == TopEnd

    fun isBottomEdge(): Boolean = this == BottomStart || this == BottomCenter || this == BottomEnd

    fun isStartEdge(): Boolean = this == StartTop || this == StartCenter || this == StartBottom

    fun isEndEdge(): Boolean = this == EndTop || this == EndCenter || this == EndBottom

    /** 箭头在水平的边（上或下）上。 */
    fun isHorizontalEdge(): Boolean = isTopEdge() || isBottomEdge()
}

object BubbleTooltipDefaults {
    val ArrowWidth: Dp = 12.dp
    val ArrowHeight: Dp = 6.dp

    /** 箭头距角的距离；在竖直边上取其一半。 */
    val ArrowOffset: Dp = 16.dp
}
