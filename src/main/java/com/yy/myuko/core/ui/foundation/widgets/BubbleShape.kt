/*
 * Builds a rounded-rectangle outline with one triangular pointer for a tooltip bubble.
 * createOutline converts the Dp settings to pixels and shrinks the content rectangle by the arrow
 * height on the arrow's side. It then traces the border clockwise from the top-left corner and
 * inserts the triangle on that edge. calculateArrowPosition gives where the triangle's base starts
 * along the edge, and mirrors that position for right-to-left layouts on the top and bottom edges.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Custom shape for BubbleTooltip with configurable arrow.
 */
public class BubbleShape(
    private val arrowDirection: ArrowDirection,
    private val arrowWidth: Dp,
    private val arrowHeight: Dp,
    private val arrowOffset: Dp,
    private val cornerRadius: Dp,
) : Shape {

    /**
     * Returns where the arrow base starts, measured from the left or top of the content area along
     * an edge of edgeLength pixels. The result is clamped so the base stays clear of the rounded
     * corners.
     */
    private fun calculateArrowPosition(
        direction: ArrowDirection,
        edgeLength: Float,
        arrowWidth: Float,
        offset: Float,
        cornerRadius: Float,
        layoutDirection: LayoutDirection,
    ): Float {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        // maxOf keeps the clamp range non-empty. For edgeLength 20, arrowWidth 16 and cornerRadius
        // 8, the raw upper bound is -4, so every direction clamps to 8 instead of coerceIn
        // throwing.
        val maxPosition = maxOf(cornerRadius, edgeLength - cornerRadius - arrowWidth)

        return when (direction) {
            ArrowDirection.TopStart, ArrowDirection.BottomStart -> {
                // In RTL the start side is on the right, so the offset is counted back from the
                // far end. For edgeLength 100, arrowWidth 16 and offset 12, this gives 72 instead
                // of 12.
                if (isRtl) edgeLength - offset - arrowWidth else offset
            }

            ArrowDirection.TopEnd, ArrowDirection.BottomEnd -> {
                if (isRtl) offset else edgeLength - offset - arrowWidth
            }

            // Positions on side edges run top to bottom, which RTL does not change. Only the
            // choice of side flips, and that happens in createOutline.
            ArrowDirection.StartTop, ArrowDirection.EndTop -> offset

            ArrowDirection.StartBottom, ArrowDirection.EndBottom -> {
                edgeLength - offset - arrowWidth
            }

            // Centers the base, so edgeLength 100 and arrowWidth 16 give 42.
            ArrowDirection.TopCenter, ArrowDirection.BottomCenter,
            ArrowDirection.StartCenter, ArrowDirection.EndCenter -> {
                (edgeLength - arrowWidth) / 2f
            }
        }.coerceIn(cornerRadius, maxPosition)
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val arrowW = with(density) { arrowWidth.toPx() }
        val arrowH = with(density) { arrowHeight.toPx() }
        val offset = with(density) { arrowOffset.toPx() }
        val corner = with(density) { cornerRadius.toPx() }

        // Start and End side arrows swap between left and right in RTL
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val arrowOnLeft = if (isRtl) arrowDirection.isEndEdge() else arrowDirection.isStartEdge()
        val arrowOnRight = if (isRtl) arrowDirection.isStartEdge() else arrowDirection.isEndEdge()

        // Calculate content area
        val left = if (arrowOnLeft) arrowH else 0f
        // Top and bottom arrows reserve arrowH at that edge, so the tip, drawn at top - arrowH or
        // bottom + arrowH, lands exactly on the shape's bounds.
        val top = if (arrowDirection.isTopEdge()) arrowH else 0f
        val right = if (arrowOnRight) size.width - arrowH else size.width
        val bottom = if (arrowDirection.isBottomEdge()) size.height - arrowH else size.height

        // Edge lengths of the content area
        val horizontalEdge = right - left
        val verticalEdge = bottom - top

        // Build path
        val path = Path().apply {
            // Start from top-left corner
            moveTo(left + corner, top)

            // Top edge with optional arrow
            if (arrowDirection.isTopEdge()) {
                // Adding left turns the content-relative position into shape coordinates.
                val arrowStart = left + calculateArrowPosition(
                    arrowDirection, horizontalEdge, arrowW, offset, corner, layoutDirection
                )
                lineTo(arrowStart, top)
                lineTo(arrowStart + arrowW / 2, top - arrowH) // Arrow tip pointing up
                lineTo(arrowStart + arrowW, top)
            }
            lineTo(right - corner, top)

            // Top-right corner
            quadraticTo(right, top, right, top + corner)

            // Right edge with optional arrow
            if (arrowOnRight) {
                val arrowStart = top + calculateArrowPosition(
                    arrowDirection, verticalEdge, arrowW, offset, corner, layoutDirection
                )
                lineTo(right, arrowStart)
                lineTo(right + arrowH, arrowStart + arrowW / 2) // Arrow tip pointing right
                lineTo(right, arrowStart + arrowW)
            }
            lineTo(right, bottom - corner)

            // Bottom-right corner
            quadraticTo(right, bottom, right - corner, bottom)

            // Bottom edge with optional arrow
            if (arrowDirection.isBottomEdge()) {
                val arrowStart = left + calculateArrowPosition(
                    arrowDirection, horizontalEdge, arrowW, offset, corner, layoutDirection
                )
                // The bottom edge is traced right to left, so the far end of the base comes first.
                lineTo(arrowStart + arrowW, bottom)
                lineTo(arrowStart + arrowW / 2, bottom + arrowH) // Arrow tip pointing down
                lineTo(arrowStart, bottom)
            }
            lineTo(left + corner, bottom)

            // Bottom-left corner
            quadraticTo(left, bottom, left, bottom - corner)

            // Left edge with optional arrow
            if (arrowOnLeft) {
                val arrowStart = top + calculateArrowPosition(
                    arrowDirection, verticalEdge, arrowW, offset, corner, layoutDirection
                )
                // The left edge runs upward, so the lower end of the base is visited first.
                lineTo(left, arrowStart + arrowW)
                lineTo(left - arrowH, arrowStart + arrowW / 2) // Arrow tip pointing left
                lineTo(left, arrowStart)
            }
            lineTo(left, top + corner)

            // Top-left corner
            quadraticTo(left, top, left + corner, top)

            close()
        }

        return Outline.Generic(path)
    }
}
