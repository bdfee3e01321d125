/*
 * Makes the same state change as dismissing input focus: the input is hidden and the reply target
 * falls back to its previous actual target.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

internal class HideInputLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.HideInput) {
        viewModel.updateState {
            val restoredTarget = replyTargetContext?.getPreviousActualTarget()
            copy(
                isInputVisible = false,
                replyTargetContext = restoredTarget
            )
        }
    }
}
