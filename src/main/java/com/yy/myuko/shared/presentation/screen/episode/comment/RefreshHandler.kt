/*
 * Reloads comments from the first page: the refresh reducer only sets isLoading, unlike a sort
 * change it leaves isRefreshing alone, then loadComments runs.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class RefreshHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun refresh(state: CommentState): CommentState {
            return state.copy(isLoading = true)
        }
    }

    suspend operator fun invoke(action: CommentAction.Refresh) {
        viewModel.updateState { refresh(this) }
        viewModel.loadComments(page = 1, isRefresh = true)
    }
}
