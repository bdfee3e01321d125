/*
 * Holds two session-overview lists for the message screen: a fixed grid and dynamic entries.
 */
package com.yy.myuko.shared.presentation.screen.msg

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.notification.model.SessionOverview

@Stable
data class MsgCenterUiState(
    val grid: List<SessionOverview>,
    val dynamic: List<SessionOverview>,
)
