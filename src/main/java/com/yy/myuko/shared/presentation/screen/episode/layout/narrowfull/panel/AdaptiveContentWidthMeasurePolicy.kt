/*
 * Lays out its children in one row and centres them in a content width of at least 210dp, or wider
 * when the children need it. measure starts from each child's max intrinsic width and picks the
 * content width. It then spreads extra space over the items, up to their horizontal padding, and
 * measures each child at that exact width. placeItems then places the measured children edge to
 * edge.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class AdaptiveContentWidthMeasurePolicy(
    private val itemPaddingHorizontal: Dp,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val naturalWidths = measurables.map { measurable ->
            measurable.maxIntrinsicWidth(constraints.maxHeight)
        }
        val totalNaturalWidth = naturalWidths.sum()
        val horizontalPadding = itemPaddingHorizontal.roundToPx() * 2
        // Compact width adds both-side padding per item: 50 and 60 px items with 8 px padding give
        // 110 + 2 * 16 = 142.
        val compactWidth = totalNaturalWidth + measurables.size * horizontalPadding
        val preferredWidth = 210.dp.roundToPx()
        // Content up to 210dp is widened to that width, wider content uses the compact width, and
        // either result stays within the parent constraints.
        val contentWidth = (
            if (totalNaturalWidth <= preferredWidth) {
                preferredWidth
            } else {
                compactWidth
            }
            ).coerceIn(constraints.minWidth, constraints.maxWidth)
        // Extra space is spread evenly over the items, the remainder one pixel at a time
        val extraWidth = (contentWidth - totalNaturalWidth).coerceIn(
            minimumValue = 0,
            maximumValue = measurables.size * horizontalPadding,
        )
        // Extra width is capped at the total padding: with a 210 px content width, the 100 px of
        // extra width is cut to 32, giving 16 each and widths 66 and 76.
        val extraWidthShare = extraWidth / measurables.size
        var remainder = extraWidth % measurables.size

        val itemWidths = naturalWidths.map { naturalWidth ->
            val remainderWidth = if (remainder > 0) {
                // The first remainder items take one extra pixel each, so the widths add up to the
                // natural total plus the extra width.
                remainder -= 1
                1
            } else {
                0
            }
            naturalWidth + extraWidthShare + remainderWidth
        }
        // Min height is relaxed to zero so a child can be shorter than the row.
        val placeables = measurables.mapIndexed { index, measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = itemWidths[index],
                    maxWidth = itemWidths[index],
                    minHeight = 0,
                ),
            )
        }
        val contentHeight = placeables.maxOf { it.height }
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(
            width = contentWidth,
            height = contentHeight,
        ) {
            // Any unused width is split on both sides, so 210 - 142 leaves 68 and the first item
            // starts at x = 34.
            placeItems(
                startX = (contentWidth - itemWidths.sum()) / 2,
                placeables = placeables,
                containerHeight = contentHeight,
            )
        }
    }

    private fun Placeable.PlacementScope.placeItems(
        startX: Int,
        placeables: List<Placeable>,
        containerHeight: Int,
    ) {
        var offsetX = startX
        placeables.forEach { placeable ->
            placeable.placeRelative(
                x = offsetX,
                y = (containerHeight - placeable.height) / 2,
            )
            offsetX += placeable.width
        }
    }
}
