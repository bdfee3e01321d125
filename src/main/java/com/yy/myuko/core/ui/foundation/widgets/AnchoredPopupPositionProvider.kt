/*
 * Places a popup against its anchor's bounds. The alignment picks the horizontal and vertical
 * position independently, mirroring start and end in right-to-left layouts, and the fixed offset
 * is added afterwards.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class AnchoredPopupPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset
) : PopupPositionProvider {
    // Top alignments place the popup above the anchor, bottom ones below it.
    private fun calculateBasePosition(
        rect: IntRect,
        contentSize: IntSize,
        alignment: Alignment,
        direction: LayoutDirection
    ): IntOffset = IntOffset(
        x = when (alignment) {
            // In right-to-left layouts the popup's right edge meets the anchor's right edge, e.g.
            // right 300 and width 80 give x 220.
            Alignment.TopStart, Alignment.CenterStart, Alignment.BottomStart ->
                if (direction == LayoutDirection.Ltr) rect.left else rect.right - contentSize.width

            Alignment.TopEnd, Alignment.CenterEnd, Alignment.BottomEnd ->
                if (direction == LayoutDirection.Ltr) rect.right - contentSize.width else rect.left

            // Centres the popup on the anchor, e.g. left 100, anchor width 200 and content width
            // 80 give 100 + 60 = 160.
            Alignment.TopCenter, Alignment.Center, Alignment.BottomCenter ->
                rect.left + (rect.width - contentSize.width) / 2

            else -> rect.left
        },
        y = when (alignment) {
            // The popup's bottom rests on the anchor's top, e.g. top 500 and height 120 give y
            // 380.
            Alignment.TopStart, Alignment.TopCenter, Alignment.TopEnd ->
                rect.top - contentSize.height

            Alignment.BottomStart, Alignment.BottomCenter, Alignment.BottomEnd ->
                rect.bottom

            Alignment.CenterStart, Alignment.Center, Alignment.CenterEnd ->
                rect.top + (rect.height - contentSize.height) / 2

            else -> rect.top - contentSize.height
        }
    )

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The offset is in pixels and is not mirrored for right-to-left layouts. Unlisted
        // alignments fall back to the anchor's left edge and to above the anchor.
        return calculateBasePosition(
            anchorBounds,
            popupContentSize,
            alignment,
            layoutDirection
        ) + offset
    }
}
