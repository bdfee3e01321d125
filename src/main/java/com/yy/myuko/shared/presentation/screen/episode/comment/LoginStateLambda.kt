/*
 * Reacts to each new login state by comparing account session keys taken before and after the
 * tracker update. A changed session resets and reloads the comments, and otherwise only the
 * blocked-author filter runs again.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

// ──────────────────────────────────────────────
// 订阅登录状态
// ──────────────────────────────────────────────

internal class LoginStateLambda(private val viewModel: CommentViewModel) {
    suspend operator fun invoke(newLoginState: com.yy.myuko.shared.domain.auth.model.LoginState) {
        // Snapshots taken on both sides of update() show whether the account session really
        // changed.
        val oldSessionKey = viewModel.accountSessionTracker.snapshot()
        viewModel.accountSessionTracker.update(newLoginState)
        val newSessionKey = viewModel.accountSessionTracker.snapshot()
        // Any state other than LoggedIn yields an empty user id.
        val newUserId = (newLoginState as? com.yy.myuko.shared.domain.auth.model.LoginState.LoggedIn)?.userId.orEmpty()

        // The reset runs only when the session changed and a video is set. A blank videoId falls
        // through to filtering alone.
        if (oldSessionKey != newSessionKey && viewModel.state.value.videoId.isNotBlank()) {
            viewModel.cancelReplyLoad()
            viewModel.updateState { resetForUser(newUserId) }
            viewModel.loadComments(page = 1, forceRefresh = true)
        } else {
            viewModel.updateState { applyBlockedAuthorFilter(viewModel, newUserId) }
        }
    }

    /**
     * Drops the loaded comments, the open detail and any report draft, so nothing from the
     * previous account stays.
     */
    private fun CommentState.resetForUser(currentUserId: String): CommentState {
        return copy(
            comments = emptyList(),
            totalCount = 0,
            hasMore = true,
            detailComment = null,
            reportTargetComment = null,
            reportReason = null,
            reportDescription = "",
            reportSubmitted = false,
            currentUserId = currentUserId
        )
    }

    private fun CommentState.applyBlockedAuthorFilter(
        viewModel: CommentViewModel,
        currentUserId: String
    ): CommentState {
        return copy(
            comments = viewModel.withoutBlockedAuthors(comments, currentUserId),
            detailComment = detailComment?.let {
                // If the filter removes the open detail comment, it becomes null, which closes it.
                viewModel.withoutBlockedAuthors(listOf(it), currentUserId).firstOrNull()
            },
            currentUserId = currentUserId
        )
    }
}
