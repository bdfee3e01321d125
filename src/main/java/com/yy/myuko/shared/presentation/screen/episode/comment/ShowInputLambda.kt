/*
 * Opens the comment input for a logged-in user. It records where to return afterwards and restarts
 * the reply load for the new target's root.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

// ──────────────────────────────────────────────
// 输入框
// ──────────────────────────────────────────────

internal class ShowInputLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.ShowInput) {
        // Returns before any state change when requireLoggedIn reports false.
        if (!viewModel.requireLoggedIn()) return
        val currentTarget = viewModel.state.value.replyTargetContext
        // The new target keeps the current context's previous actual target as its return point. A
        // null replyTarget leaves the input with no target.
        val navigatedTarget = action.replyTarget?.copy(
            replyReturnTarget = currentTarget?.getPreviousActualTarget()
        )
        CommentLogger.d {
            "ShowInput: rootId=${navigatedTarget?.rootId}, parentId=${navigatedTarget?.parentId}, " +
                "replyToUserId=${navigatedTarget?.replyToUserId}, replyToUserName=${navigatedTarget?.replyToUserName}, " +
                "replyToCommentId=${navigatedTarget?.replyToCommentId}"
        }
        // Incrementing inputFocusRequestCount makes each show a distinct state, even when the
        // target is the same.
        viewModel.updateState {
            copy(
                isInputVisible = true,
                replyTargetContext = navigatedTarget,
                inputFocusRequestCount = inputFocusRequestCount + 1,
                replyPageIndex = 1,
                replyHasMore = true
            )
        }
        // Reloads from page 1 with the current sort, and only for a non-blank root id.
        navigatedTarget?.rootId?.takeIf { it.isNotBlank() }?.let { rootId ->
            viewModel.restartReplyLoad(
                rootId = rootId,
                replyPage = 1,
                replySortBy = viewModel.state.value.replySortBy
            )
        }
    }
}
