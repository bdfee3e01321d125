/*
 * Declares the feedback-detail screen's state, actions and effects. The screen reads
 * `originalFeedback` for the header, `replies` for the thread, `errorMessage` for the retry banner
 * and `isSending` for the send button. The view model owns the paging fields (`totalPages`,
 * `pageIndex`).
 */
package com.yy.myuko.shared.presentation.screen.feedback.detail

import com.yy.myuko.shared.domain.feedback.model.FeedbackMeta
import com.yy.myuko.shared.domain.feedback.model.FeedbackReply

/** 反馈详情页状态：原反馈、回复（新的在上）、分页、当前用户头像、发送中。 */
data class FeedbackDetailUiState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val errorMessage: String? = null,
    val replies: List<FeedbackReply> = emptyList(),
    val totalPages: Int = 0,
    val pageIndex: Int = 0,
    val originalFeedback: FeedbackMeta? = null,
    val avatar: String = "",
    val isSending: Boolean = false,
) {
    /**
     * With the defaults (both 0) this is false, so no load-more trigger appears before the first
     * page arrives. With `totalPages = 3` it is true while `pageIndex` is 0, 1 or 2.
     */
    val hasMore: Boolean get() = pageIndex < totalPages
}

sealed interface FeedbackDetailAction {
    data object LoadMore : FeedbackDetailAction

    data object Retry : FeedbackDetailAction

    data class SendReply(val content: String) : FeedbackDetailAction

    /**
     * The screen sends `SetPageVisible` with true when it enters composition and with false when
     * it leaves.
     */
    data class SetPageVisible(val visible: Boolean) : FeedbackDetailAction
}

sealed interface FeedbackDetailEffect {
    data class ShowMessage(val message: String) : FeedbackDetailEffect

    data object ScrollToLatest : FeedbackDetailEffect
}
