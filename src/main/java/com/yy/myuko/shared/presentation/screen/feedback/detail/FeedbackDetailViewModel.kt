/*
 * Backs a feedback detail screen, keeping replies, paging, sending and error flags in one state
 * object and registering handlers for load-more, retry, send-reply and visibility actions. Page 1
 * loads at construction, and later pages append to the list with duplicates dropped by id. Sending
 * a reply reloads page 1 and asks the view to scroll to the newest entry. While the page is
 * visible, a loop re-fetches page 1 every five seconds and merges it into the loaded list without
 * moving the page cursor. Hiding the page cancels that loop.
 */
package com.yy.myuko.shared.presentation.screen.feedback.detail

import arrow.core.Either
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.feedback.model.FeedbackReply
import com.yy.myuko.shared.domain.feedback.model.ReplyFeedbackInput
import com.yy.myuko.shared.domain.feedback.usecase.GetFeedbackRepliesUseCase
import com.yy.myuko.shared.domain.feedback.usecase.ReplyFeedbackUseCase
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The three use cases are injected lazily through Koin, and feedbackId is fixed per instance and
 * used by every fetch and reply.
 */
class FeedbackDetailViewModel(
    private val feedbackId: String,
) : AbsMviViewModel<FeedbackDetailUiState, Any, FeedbackDetailEffect>(), KoinComponent {

    private val getRepliesUseCase: GetFeedbackRepliesUseCase by inject()
    private val replyUseCase: ReplyFeedbackUseCase by inject()
    private val getUserProfileUseCase: GetUserProfileUseCase by inject()

    /** 可见时启动、不可见时停止的实时轮询（5s一次 page=1） */
    private var pollingJob: Job? = null

    override val initialState: FeedbackDetailUiState = FeedbackDetailUiState()

    /**
     * Handlers are keyed by action class, and the first page load and the avatar fetch start
     * before any action arrives.
     */
    init {
        loadPage(1)
        loadCurrentUserAvatar()

        val loadMoreHandler: suspend (FeedbackDetailAction.LoadMore) -> Unit = {
            val value = state.value
            if (!value.isLoading && !value.isLoadingMore && value.hasMore) {
                updateState { copy(isLoadingMore = true) }
                loadPage(value.pageIndex + 1)
            }
        }
        actionHandlers[FeedbackDetailAction.LoadMore::class] = loadMoreHandler

        val retryHandler: suspend (FeedbackDetailAction.Retry) -> Unit = {
            if (!state.value.isLoading) {
                updateState { copy(isLoading = true, errorMessage = null) }
                loadPage(1)
            }
        }
        actionHandlers[FeedbackDetailAction.Retry::class] = retryHandler

        val sendReplyHandler: suspend (FeedbackDetailAction.SendReply) -> Unit = { sendReply(it.content) }
        actionHandlers[FeedbackDetailAction.SendReply::class] = sendReplyHandler

        // 仅详情页可见时轮询
        val setPageVisibleHandler: suspend (FeedbackDetailAction.SetPageVisible) -> Unit = { action ->
            if (action.visible) startRealtimePolling() else stopRealtimePolling()
        }
        actionHandlers[FeedbackDetailAction.SetPageVisible::class] = setPageVisibleHandler
    }

    private fun loadCurrentUserAvatar() {
        backgroundScope.launch {
            // A failed profile lookup leaves the avatar unchanged and shows no message.
            when (val result = getUserProfileUseCase()) {
                is Either.Right -> updateState { copy(avatar = result.value.avatar) }
                is Either.Left -> Unit
            }
        }
    }

    /** 加载或追加一页回复 */
    private fun loadPage(page: Int) {
        backgroundScope.launch {
            when (val result = getRepliesUseCase(feedbackId, page)) {
                is Either.Right -> {
                    val data = result.value
                    // 反转为降序
                    val pageReplies = data.replies.reversed()
                    updateState {
                        // Page 1 replaces the list, while later pages are appended and distinctBy
                        // keeps the copy already loaded for a repeated id. A null originalFeedback
                        // in the response keeps the previous one.
                        copy(
                            isLoading = false,
                            isLoadingMore = false,
                            errorMessage = null,
                            replies = if (page <= 1) pageReplies
                            else (this.replies + pageReplies).distinctBy { it.id },
                            totalPages = data.totalPages,
                            pageIndex = page,
                            originalFeedback = data.originalFeedback ?: this.originalFeedback,
                        )
                    }
                }

                is Either.Left -> {
                    val err = result.value
                    // A page-1 failure becomes a screen-level error, while a later-page failure
                    // keeps the list and only posts a message.
                    if (page <= 1) {
                        updateState { copy(isLoading = false, errorMessage = err.message, isLoadingMore = false) }
                    } else {
                        updateState { copy(isLoadingMore = false) }
                        poseEffect(FeedbackDetailEffect.ShowMessage(err.message))
                    }
                }
            }
        }
    }

    /** 轻量轮询：只拉第一页合并进已加载的回复 */
    private suspend fun pollLatest() {
        // Poll failures are ignored, so a failed round changes nothing on screen.
        when (val result = getRepliesUseCase(feedbackId, 1)) {
            is Either.Right -> {
                val data = result.value
                val latestPage = data.replies.reversed()
                updateState { copy(replies = mergeLatestPage(this.replies, latestPage), originalFeedback = data.originalFeedback ?: this.originalFeedback) }
            }
            is Either.Left -> Unit
        }
    }

    private fun sendReply(content: String) {
        // Blank content returns before isSending is set, so no request is made.
        if (content.isBlank()) return
        updateState { copy(isSending = true) }
        backgroundScope.launch {
            val input = ReplyFeedbackInput(id = feedbackId, content = content)
            when (val result = replyUseCase(input)) {
                is Either.Right -> {
                    // Both outcomes clear isSending, and only success reloads the first page.
                    updateState { copy(isSending = false) }
                    // 重新加载第一页以展示新追加的追问，并按时间降序（newest first）滚到顶部最新
                    loadPage(1)
                    poseEffect(FeedbackDetailEffect.ScrollToLatest)
                }

                is Either.Left -> {
                    updateState { copy(isSending = false) }
                    poseEffect(FeedbackDetailEffect.ShowMessage(result.value.message))
                }
            }
        }
    }

    private fun startRealtimePolling() {
        // This returns early when a loop is already running, so repeated visible=true actions
        // never start a second poller.
        if (pollingJob?.isActive == true) return
        pollingJob = backgroundScope.launch {
            // The delay comes first, so the first poll runs five seconds after the page becomes
            // visible. State is read after the wait, so a load or error that started in the
            // meantime skips that round.
            while (isActive) {
                delay(POLL_INTERVAL)
                val current = state.value
                if (!current.isLoading && current.errorMessage == null) pollLatest()
            }
        }
    }

    private fun stopRealtimePolling() {
        // Cancelling stops the loop at its next suspension point, such as inside delay or the
        // fetch.
        pollingJob?.cancel()
        pollingJob = null
    }

    companion object {
        private val POLL_INTERVAL = 5.seconds

        /**
         * 把轮询拉到的"最新一页"合并进已加载列表，不重置分页游标。
         * 同 id 条目整体替换为最新版本，
         * 仅补上 latestPage 中本地尚未加载的新回复；整体按 createdAt 降序保持最新在上。
         */
        internal fun mergeLatestPage(
            existing: List<FeedbackReply>,
            latestPage: List<FeedbackReply>,
        ): List<FeedbackReply> {
            // With existing [A, B] and latestPage [C, A'], refreshed becomes [A', B] and
            // newFromLatest becomes [C]. The result is those three entries sorted by createdAt,
            // newest first.
            val existingIds = existing.mapTo(LinkedHashSet()) { it.id }
            val latestById = latestPage.associateBy { it.id }
            val refreshed = existing.map { reply -> latestById[reply.id] ?: reply }
            val newFromLatest = latestPage.filter { it.id !in existingIds }.distinctBy { it.id }
            // 降序（最新在上）：与首次加载保持一致，新数据按 createdAt 插入正确位置，而非无条件置顶
            return (refreshed + newFromLatest).sortedByDescending { it.createdAt }
        }
    }
}
