/*
 * Declares the feedback list screen's state, its two actions and its one effect. Progress is
 * tracked with counts rather than the size of `items`.
 */
package com.yy.myuko.shared.presentation.screen.feedback.list

import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord

/**
 * 反馈列表页状态；首屏从加载中开始，已加载条数少于总数时还能加载更多。
 */
data class FeedbackListUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val error: String? = null,
    val items: List<FeedbackRecord> = emptyList(),
    val pageIndex: Int = 0,
    val totalCount: Int = 0,
    val loadedCount: Int = 0,
) {
    /**
     * Both counts start at 0, so this starts false. For example, with 20 loaded of 45 it is true,
     * and with 45 of 45 it is false.
     */
    val hasMore: Boolean get() = loadedCount < totalCount
}

sealed interface FeedbackListAction {
    data object LoadMore : FeedbackListAction

    data object Retry : FeedbackListAction
}

sealed interface FeedbackListEffect {
    data class ShowMessage(val message: String) : FeedbackListEffect
}
