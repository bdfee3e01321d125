/*
 * Loads one page of replies for a root comment and merges it into the view model's CommentState.
 * On success the page is applied only if the account session captured at request time is still
 * current and canApplyReplyLoad accepts the generation, root and sort; on failure a toast is shown
 * under similar checks. Afterwards the loading flag and the view model's replyLoadJob are cleared
 * only when this run is still the latest load, so a superseded request cannot end a newer one's
 * loading state.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.shared.domain.comment.repository.CommentPage
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ReplyLoadJob(
    private val viewModel: CommentViewModel,
    private val rootId: String,
    private val pageIndex: Int,
    private val sortBy: CommentSortType,
    private val generation: Long,
    private val requestSession: AccountSessionSnapshot,
) {
    /**
     * Runs in the caller's coroutine; scope is read only for its Job, which the finally block
     * compares with replyLoadJob to decide ownership.
     */
    suspend fun execute(scope: CoroutineScope) {
        try {
            viewModel.getCommentRepliesUseCase(
                commentId = rootId,
                page = pageIndex,
                type = sortBy,
            ).onRight { replyPage ->
                if (viewModel.accountSessionTracker.isCurrent(requestSession, viewModel.authRepository.loginState.value)) {
                    val isLoadMore = pageIndex > 1
                    viewModel.updateState {
                        applyReplyLoadResult(
                            state = this,
                            rootId = rootId,
                            sortBy = sortBy,
                            replyPage = replyPage,
                            isLoadMore = isLoadMore,
                            pageIndex = pageIndex,
                            generation = generation,
                        )
                    }
                }
            }.onLeft {
                // Errors surface only if the session is still current and
                // shouldSurfaceReplyLoadError accepts this generation, root and sort.
                if (viewModel.accountSessionTracker.isCurrent(requestSession, viewModel.authRepository.loginState.value) &&
                    viewModel.shouldSurfaceReplyLoadError(generation, rootId, sortBy)
                ) {
                    viewModel.poseEffect(CommentSideEffect.ShowToast("加载回复失败"))
                }
            }
        } finally {
            // Only the latest reply load may clear the loading state and its job reference
            val job = scope.coroutineContext[Job]
            // Both the generation and the Job identity must match; if either differs, a newer load
            // owns the loading state and this run leaves it untouched.
            if (viewModel.replyLoadGeneration == generation && viewModel.replyLoadJob === job) {
                viewModel.updateState { resetReplyLoadState(this) }
                viewModel.replyLoadJob = null
            }
        }
    }

    private fun applyReplyLoadResult(
        state: CommentState,
        rootId: String,
        sortBy: CommentSortType,
        replyPage: CommentPage,
        isLoadMore: Boolean,
        pageIndex: Int,
        generation: Long,
    ): CommentState {
        // A stale generation or a changed root or sort returns the state unchanged.
        if (!viewModel.canApplyReplyLoad(generation, rootId, sortBy)) return state
        val blockedFilteredReplies = viewModel.withoutBlockedAuthors(replyPage.comments, state.currentUserId)
        // Replies by blocked authors are removed and the server total is reduced by the same
        // amount; for example, 10 returned with 2 blocked and a total of 25 gives 23, and the
        // result never goes below zero.
        val hiddenBlockedReplyCount = replyPage.comments.size - blockedFilteredReplies.size
        val visibleReplyTotal = (replyPage.total - hiddenBlockedReplyCount).coerceAtLeast(0)
        val detailComment = state.detailComment
        return state.copy(
            comments = state.comments.map { comment ->
                if (comment.id == rootId) {
                    // Page 1 replaces the list; later pages append, and distinctBy keeps the copy
                    // already shown when a reply id repeats across pages.
                    val updatedReplies = if (isLoadMore) {
                        // 加载更多：追加到现有回复
                        (comment.replies + blockedFilteredReplies).distinctBy { it.id }
                    } else {
                        // 第一页：替换
                        blockedFilteredReplies
                    }
                    comment.copy(
                        replyCount = visibleReplyTotal,
                        replies = updatedReplies,
                    )
                } else {
                    comment
                }
            },
            detailComment = if (detailComment != null && detailComment.id == rootId) {
                val detailReplies = if (isLoadMore) {
                    (detailComment.replies + blockedFilteredReplies).distinctBy { it.id }
                } else {
                    blockedFilteredReplies
                }
                detailComment.copy(
                    replyCount = visibleReplyTotal,
                    replies = detailReplies,
                )
            } else {
                detailComment
            },
            replyPageIndex = if (isLoadMore) pageIndex else 1,
            replyHasMore = pageIndex < replyPage.pages,
        )
    }

    companion object {
        /**
         * Clears only the loading flag; replies, page index and replyHasMore keep whatever was
         * last applied.
         */
        fun resetReplyLoadState(state: CommentState): CommentState {
            return state.copy(
                isLoadingReplies = false,
            )
        }
    }
}
