/*
 * Layout helpers: a PaddingValues copy that replaces only the sides given, and a list scroll that
 * jumps near a far target before animating the rest of the way.
 */
package com.yy.myuko.core.ui.foundation.extension

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp

/** 复制边距，只替换给出的边。 */
@Composable
fun PaddingValues.copy(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
): PaddingValues {
    // Start and end are resolved for the current layout direction, so sides left as null keep
    // their values in right-to-left layouts too.
    val direction = LocalLayoutDirection.current
    return PaddingValues(
        start = start ?: calculateStartPadding(direction),
        top = top ?: calculateTopPadding(),
        end = end ?: calculateEndPadding(direction),
        bottom = bottom ?: calculateBottomPadding(),
    )
}

/** 距离超过此项数时先跳到附近再动画，避免长距离滚动时逐项排版。 */
private const val SMOOTH_SCROLL_JUMP_ITEMS = 10

/** 动画滚动到 [index]；离得远时先无动画跳到相距 [SMOOTH_SCROLL_JUMP_ITEMS] 项处。 */
suspend fun LazyListState.animateScrollToItemSmoothly(index: Int) {
    val distance = index - firstVisibleItemIndex
    // From first visible 0 to index 50 the distance of 50 exceeds 10, so the list jumps to 40 and
    // animates the last 10 items. Going from 50 back to 5, it jumps to 15 first.
    if (distance > SMOOTH_SCROLL_JUMP_ITEMS) {
        scrollToItem(index - SMOOTH_SCROLL_JUMP_ITEMS)
    } else if (distance < -SMOOTH_SCROLL_JUMP_ITEMS) {
        scrollToItem(index + SMOOTH_SCROLL_JUMP_ITEMS)
    }
    animateScrollToItem(index)
}
