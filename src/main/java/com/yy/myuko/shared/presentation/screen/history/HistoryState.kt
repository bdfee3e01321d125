/*
 * Holds the history page's state, the page size that limit grows by, and the actions the screen
 * sends to HistoryViewModel.
 */
package com.yy.myuko.shared.presentation.screen.history

import com.yy.myuko.shared.domain.playhistory.model.PlayHistory

/**
 * 播放记录页状态：本地与云端合并后的前 [limit] 条（每个视频一条，最近的在前）。加载更多即放大
 * [limit]；[refreshKey] 每次刷新加一，重新读取云端。
 */
data class HistoryState(
    val histories: List<PlayHistory> = emptyList(),
    val limit: Int = HISTORY_PAGE_SIZE,
    val refreshKey: Int = 0,
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
)

/**
 * Used both as the first limit and as the step added on each LoadMore.
 */
const val HISTORY_PAGE_SIZE: Int = 20

sealed interface HistoryAction {
    data object Refresh : HistoryAction
    data object Retry : HistoryAction
    data object LoadMore : HistoryAction
}
