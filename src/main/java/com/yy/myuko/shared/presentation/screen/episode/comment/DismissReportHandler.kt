/*
 * Closes the report flow: a pure reducer clears the target comment and reason, empties the
 * description and resets the block-user flag, applied through updateState.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class DismissReportHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun dismissReport(state: CommentState): CommentState {
            return state.copy(reportTargetComment = null, reportReason = null, reportDescription = "", reportBlockUser = false)
        }
    }

    operator fun invoke(action: CommentAction.DismissReport) {
        viewModel.updateState { dismissReport(this) }
    }
}
