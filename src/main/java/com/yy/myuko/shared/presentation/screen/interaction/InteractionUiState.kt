package com.yy.myuko.shared.presentation.screen.interaction

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload

/** UI state for the reply notifications page. */
@Stable
data class InteractionUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    /** Already filtered to payload is [NoticePayload.Reply]. */
    val messages: List<Notice<NoticePayload.Reply>> = emptyList(),
)
