package com.yy.myuko.shared.presentation.screen.interaction

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload

/**
 * UI state for the like notifications page.
 */
@Stable
data class LikeUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    /** Already filtered to payload is [NoticePayload.Like]. */
    val messages: List<Notice<out NoticePayload.Like>> = emptyList(),
)
