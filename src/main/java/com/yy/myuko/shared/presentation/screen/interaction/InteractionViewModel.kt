/*
 * Loads the reply notifications once, when the view model is created. It keeps only Reply payloads
 * in the UI state and then marks the reply session read. Taps become OpenComment effects for the
 * screen to act on.
 */
package com.yy.myuko.shared.presentation.screen.interaction

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.domain.notification.usecase.GetMessagesUseCase
import com.yy.myuko.shared.domain.notification.usecase.MarkReadUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The reply notifications page: loads the "reply" messages, then marks that session read. */
class InteractionViewModel : AbsMvvmViewModel<InteractionUiState, LikeEffect>(), KoinComponent {
    private val getMessagesUseCase: GetMessagesUseCase by inject()
    private val markReadUseCase: MarkReadUseCase by inject()

    override val initialState: InteractionUiState = InteractionUiState()

    init {
        // Runs in the base class's background scope. On failure the error message is stored and
        // the session is not marked read.
        backgroundScope.launch {
            when (val result = getMessagesUseCase("reply")) {
                is Either.Left -> updateState { copy(isLoading = false, errorMessage = result.value.message) }
                is Either.Right -> {
                    @Suppress("UNCHECKED_CAST")
                    val replies = result.value.messages.filter { it.payload is NoticePayload.Reply }.map { it as Notice<NoticePayload.Reply> }
                    updateState { copy(isLoading = false, messages = replies) }
                    markReadUseCase.markSession("reply")
                }
            }
        }
    }

    /** A reply card was tapped: open the comment under its video (both ids needed). */
    fun onCommentClick(notice: Notice<NoticePayload.Reply>) {
        val videoId = notice.payload.video.id
        // Uses the reply's id when there is one, else the user's own comment. The tap is dropped
        // if either id is empty.
        val commentId = (notice.payload.replyComment ?: notice.payload.myComment).id
        if (videoId.isEmpty() || commentId.isEmpty()) return
        poseEffect(LikeEffect.OpenComment(videoId, commentId))
    }
}
