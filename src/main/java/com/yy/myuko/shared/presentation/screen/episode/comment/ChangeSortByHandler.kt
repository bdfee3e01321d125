/*
 * Switches the comment sort order: the pure changeSortBy reducer stores the new order and sets
 * isRefreshing and isLoading, then invoke reloads comments from page 1.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class ChangeSortByHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun changeSortBy(action: CommentAction.ChangeSortBy, state: CommentState): CommentState {
            return state.copy(
                sortBy = action.sortBy,
                isRefreshing = true,
                isLoading = true
            )
        }
    }

    suspend operator fun invoke(action: CommentAction.ChangeSortBy) {
        // Picking the order already in use returns early, so no reload fires.
        if (viewModel.state.value.sortBy == action.sortBy) return
        viewModel.updateState { changeSortBy(action, this) }
        viewModel.loadComments(page = 1, isRefresh = true)
    }
}
