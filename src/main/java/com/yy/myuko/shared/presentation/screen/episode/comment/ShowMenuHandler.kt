/*
 * Opens the action menu for one comment by storing its id, so only one comment's menu can be
 * marked open.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class ShowMenuHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun showMenu(action: CommentAction.ShowMenu, state: CommentState): CommentState {
            return state.copy(menuVisibleCommentId = action.commentId)
        }
    }

    operator fun invoke(action: CommentAction.ShowMenu) {
        viewModel.updateState { showMenu(action, this) }
    }
}
