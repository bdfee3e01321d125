/*
 * Stores the chosen report reason and leaves the other report fields unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

internal class UpdateReportReasonLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.UpdateReportReason) {
        viewModel.updateState { copy(reportReason = action.reason) }
    }
}
