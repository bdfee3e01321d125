/*
 * Stores the report dialog's block-user choice in reportBlockUser; DismissReportHandler resets it
 * to false when the report is dismissed.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class UpdateReportBlockUserHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun updateReportBlockUser(action: CommentAction.UpdateReportBlockUser, state: CommentState): CommentState {
            return state.copy(reportBlockUser = action.blockUser)
        }
    }

    operator fun invoke(action: CommentAction.UpdateReportBlockUser) {
        viewModel.updateState { updateReportBlockUser(action, this) }
    }
}
