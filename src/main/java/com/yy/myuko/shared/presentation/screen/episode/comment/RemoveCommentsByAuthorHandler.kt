/*
 * Hides an author's comments for the signed-in account: invoke skips blank ids or another account,
 * records the pair in blockedAuthorStore, then the reducer passes the loaded list and detail
 * comment through removeReportedComments.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class RemoveCommentsByAuthorHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun removeCommentsByAuthor(viewModel: CommentViewModel, action: CommentAction.InternalRemoveCommentsByAuthor, state: CommentState): CommentState {
            val updatedComments =
                viewModel.removeReportedComments(state.comments, "", action.authorId)
            val updatedDetailComment =
                state.detailComment?.let {
                    viewModel
                        .removeReportedComments(listOf(it), "", action.authorId)
                        .firstOrNull()
                }
            // Counts removals from state.comments only; for example 10 comments left at 7 cut
            // totalCount by 3, clamped at 0.
            val removedCount = state.comments.size - updatedComments.size
            return state.copy(
                comments = updatedComments,
                totalCount = (state.totalCount - removedCount).coerceAtLeast(0),
                detailComment = updatedDetailComment,
            )
        }
    }

    suspend operator fun invoke(action: CommentAction.InternalRemoveCommentsByAuthor) {
        if (action.accountId.isBlank() || action.authorId.isBlank()) return
        // Only act for the account that is currently signed in.
        if (viewModel.state.value.currentUserId != action.accountId) return
        viewModel.blockedAuthorStore.record(action.accountId, action.authorId)
        viewModel.updateState { removeCommentsByAuthor(viewModel, action, this) }
    }
}
