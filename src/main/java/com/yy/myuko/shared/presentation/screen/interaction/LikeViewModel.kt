package com.yy.myuko.shared.presentation.screen.interaction

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel
import com.yy.myuko.shared.domain.notification.model.MessageListResult
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.domain.notification.usecase.GetMessagesUseCase
import com.yy.myuko.shared.domain.notification.usecase.MarkReadUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model for the like notifications page.
 *
 * Loads the "like" messages and, once they are loaded, marks the "like" session as read.
 */
class LikeViewModel : AbsMvvmViewModel<LikeUiState, LikeEffect>(), KoinComponent {
    private val getMessagesUseCase: GetMessagesUseCase by inject()
    private val markReadUseCase: MarkReadUseCase by inject()

    override val initialState: LikeUiState = LikeUiState()

    init {
        // load() is private and called only here, so messages are fetched once per view model
        // instance.
        load()
    }

    private fun load() {
        backgroundScope.launch {
            // The same "like" key is passed to markSession below; the two must match so the read
            // mark covers the sessions that were fetched.
            when (val result = getMessagesUseCase("like")) {
                is Either.Left -> updateState {
                    copy(isLoading = false, errorMessage = result.value.message)
                }
                is Either.Right -> {
                    val page = result.value
                    // Keep only like payloads.
                    @Suppress("UNCHECKED_CAST")
                    val filtered = MessageListResult(
                        page.context,
                        page.messages
                            .filter { it.payload is NoticePayload.Like }
                            .map { it as Notice<NoticePayload.Like> },
                        page.totalCount,
                        page.totalPages,
                    )
                    // Only the filtered list reaches the state; totalCount and totalPages are
                    // dropped, so the list may be shorter than totalCount. The session is marked
                    // read only after this update and only on success, so a failed load leaves it
                    // unread.
                    updateState {
                        copy(isLoading = false, messages = filtered.messages)
                    }
                    // Mark this session's notices as read.
                    markReadUseCase.markSession("like")
                }
            }
        }
    }

    /**
     * A like card was tapped — open the liked comment under its video.
     * Does nothing when the video id or the comment id is empty.
     */
    fun onCommentClick(notice: Notice<out NoticePayload.Like>) {
        val videoId = notice.payload.video.id
        val commentId = notice.payload.myComment.id
        // OpenComment needs both ids.
        if (videoId.isEmpty() || commentId.isEmpty()) return
        poseEffect(LikeEffect.OpenComment(videoId, commentId))
    }

    /**
     * The thumbnail on a like card was tapped — open the video.
     * Does nothing when the video id is empty.
     */
    fun onVideoClick(notice: Notice<out NoticePayload.Like>) {
        val videoId = notice.payload.video.id
        if (videoId.isEmpty()) return
        poseEffect(LikeEffect.OpenVideo(videoId))
    }
}
