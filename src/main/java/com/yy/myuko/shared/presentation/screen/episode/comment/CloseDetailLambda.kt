/*
 * Closes the reply detail. It stops any reply load in flight, then clears the detail comment and
 * the reply target, and hides the input and the quick options.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.shared.domain.comment.repository.CommentSortType

internal class CloseDetailLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.CloseDetail) {
        viewModel.cancelReplyLoad()
        // Sorting returns to HOT and paging to page 1 with more assumed, so the next detail starts
        // from its first page.
        viewModel.updateState {
            copy(
                detailComment = null,
                replyTargetContext = null,
                isInputVisible = false,
                replyQuickOptionsExpanded = false,
                replySortBy = CommentSortType.HOT,
                replyPageIndex = 1,
                replyHasMore = true
            )
        }
    }
}
