/*
 * Compose effects that tie lazy lists and pagers to screen state. One calls load-more as scrolling
 * nears the end, one reports a settled page that differs from the selection, and one moves the
 * pager to a selection changed from outside. Each runs in a LaunchedEffect that reads state
 * through snapshotFlow, and rememberUpdatedState lets new callbacks take effect without restarting
 * the collector.
 */
package com.yy.myuko.core.ui.foundation.effect

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * 最后一个可见项距末尾不足 [buffer] 项时调用 [onLoadMore]；每次从"未接近"变为"接近"调用一次。
 * 例如 20 项、buffer 为 3 时，第 16 项（下标）可见即触发。空列表不触发。
 */
@Composable
fun LazyListPaginationEffect(
    listState: LazyListState,
    buffer: Int,
    onLoadMore: () -> Unit,
) {
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    LaunchedEffect(listState, buffer) {
        snapshotFlow {
            val info = listState.layoutInfo
            // With no visible items, whether the list is empty or not yet laid out, this yields
            // false, so nothing fires.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            // With 20 items and buffer 3 the threshold is 20 - 1 - 3 = 16, so index 16 turns this
            // true. distinctUntilChanged then lets it fire once until the value drops back to
            // false.
            last >= info.totalItemsCount - 1 - buffer
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { currentOnLoadMore() }
    }
}

/**
 * 翻页停稳后，若停在的页与 [selectedIndex] 不同，以该页调用 [onPagerIndexChanged]。
 */
@Composable
fun OnPagerSettledEffect(
    pagerState: PagerState,
    selectedIndex: Int,
    onPagerIndexChanged: (Int) -> Unit,
) {
    val currentSelected by rememberUpdatedState(selectedIndex)
    val currentOnChanged by rememberUpdatedState(onPagerIndexChanged)
    LaunchedEffect(pagerState) {
        // settledPage changes only once a scroll or fling has come to rest, so pages passed during
        // a swipe are not reported. A settled page equal to the current selection is skipped, so
        // scrolling to the selected page reports nothing.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page -> if (page != currentSelected) currentOnChanged(page) }
    }
}

/**
 * [selectedIndex] 从外部改变且翻页器不在该页时，立即跳到该页。
 */
@Composable
fun SyncPagerIndexEffect(pagerState: PagerState, selectedIndex: Int) {
    LaunchedEffect(pagerState, selectedIndex) {
        // An index outside 0 until pageCount, such as -1, is ignored, and scrollToPage jumps
        // without animating.
        if (selectedIndex in 0 until pagerState.pageCount && pagerState.currentPage != selectedIndex) {
            pagerState.scrollToPage(selectedIndex)
        }
    }
}
