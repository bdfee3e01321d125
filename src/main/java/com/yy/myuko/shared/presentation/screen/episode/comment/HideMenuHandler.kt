/*
 * Hides any open comment menu by setting menuVisibleCommentId to null; invoke applies the pure
 * hideMenu reducer through updateState.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class HideMenuHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun hideMenu(state: CommentState): CommentState {
            return state.copy(menuVisibleCommentId = null)
        }
    }

    operator fun invoke(action: CommentAction.HideMenu) {
        viewModel.updateState { hideMenu(this) }
    }
}
