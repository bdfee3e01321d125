/*
 * Copies the report description text into reportDescription on each edit, with no trimming or
 * length check; dismissing the report empties it again.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

class UpdateReportDescriptionHandler(private val viewModel: CommentViewModel) {
    companion object {
        fun updateReportDescription(action: CommentAction.UpdateReportDescription, state: CommentState): CommentState {
            return state.copy(reportDescription = action.description)
        }
    }

    operator fun invoke(action: CommentAction.UpdateReportDescription) {
        viewModel.updateState { updateReportDescription(action, this) }
    }
}
