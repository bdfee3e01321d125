/*
 * Holds what the subscription screen shows: loading flags, an error, the fetched notices and the
 * paging position.
 */
package com.yy.myuko.shared.presentation.screen.subscription

import androidx.compose.runtime.Stable

import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload

@Stable
data class SubscriptionUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val messages: List<Notice<out NoticePayload.Subscription>> = emptyList(),
    val isLoadingMore: Boolean = false,
    val pageIndex: Int = 1,
    val totalPages: Int = 0,
) {
    /**
     * The defaults of 1 and 0 give false, while pageIndex 2 with totalPages 3 gives true.
     */
    val hasMore: Boolean
        get() = pageIndex < totalPages
}
