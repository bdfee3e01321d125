/*
 * Drives the message center screen: state starts with placeholder grid entries, and load() fetches
 * sessions via an injected use case on the background scope. Success logs each session and
 * replaces both lists; failure only logs a warning, leaving state unchanged.
 */
package com.yy.myuko.shared.presentation.screen.msg

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.notification.model.NoticeSessionIds
import com.yy.myuko.shared.domain.notification.model.SessionOverview
import com.yy.myuko.shared.domain.notification.usecase.GetSessionsUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MsgCenterViewModel : AbsMvvmViewModel<MsgCenterUiState, Any>(), KoinComponent {

    private val getSessionsUseCase: GetSessionsUseCase by inject()

    /**
     * Before any load succeeds, the grid shows one empty overview per fixed session id, in that
     * order, and the dynamic list is empty.
     */
    override val initialState: MsgCenterUiState = MsgCenterUiState(
        grid = NoticeSessionIds.fixedGrid.map { SessionOverview.empty(it) },
        dynamic = emptyList()
    )

    fun load() {
        logger.d("load() called, requesting sessions...")
        backgroundScope.launch {
            // Left carries an error whose message is logged; Right carries both lists.
            when (val result = getSessionsUseCase()) {
                is Either.Left -> logger.w("load() failed: ${result.value.message}")
                is Either.Right -> {
                    val data = result.value
                    logger.d(buildString {
                        append("load() succeeded, received ${data.grid.size} grid items + ${data.dynamic.size} dynamic items")
                        append("\n=== Grid Sessions ===\n")
                        data.grid.forEach { s ->
                            append("  [${s.sessionId}] unread=${s.unreadCount}, name='${s.sessionName}', lastMsg='${s.lastMessageContent}', lastTime=${s.lastMessageTime}")
                            append('\n')
                        }
                        // The dynamic header is written only when there are dynamic sessions,
                        // while the grid header always appears.
                        if (data.dynamic.isNotEmpty()) {
                            append("=== Dynamic Sessions ===\n")
                            data.dynamic.forEach { s ->
                                append("  [${s.sessionId}] unread=${s.unreadCount}, name='${s.sessionName}', category='${s.category}', lastMsg='${s.lastMessageContent}', lastTime=${s.lastMessageTime}")
                                append('\n')
                            }
                        }
                    })
                    // Both lists are replaced wholesale from the result; placeholder grid entries
                    // are not merged.
                    updateState { copy(grid = data.grid, dynamic = data.dynamic) }
                }
            }
        }
    }
}
