/*
 * Opens the report form for a comment when the user is logged in. It hides the input and clears
 * the earlier reason, description and submitted flag, so each report starts blank.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

// ──────────────────────────────────────────────
// 举报
// ──────────────────────────────────────────────

internal class ShowReportLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.ShowReport) {
        if (!viewModel.requireLoggedIn()) return
        viewModel.updateState {
            copy(
                isInputVisible = false,
                reportTargetComment = action.comment,
                reportReason = null,
                reportDescription = "",
                reportSubmitted = false
            )
        }
    }
}
