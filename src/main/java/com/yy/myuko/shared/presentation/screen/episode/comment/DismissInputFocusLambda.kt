/*
 * Hides the comment input and steps the reply target back to its previous actual target, or leaves
 * null when no target is set.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

internal class DismissInputFocusLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.DismissInputFocus) {
        viewModel.updateState {
            val restoredTarget = replyTargetContext?.getPreviousActualTarget()
            copy(
                isInputVisible = false,
                replyTargetContext = restoredTarget
            )
        }
    }
}
