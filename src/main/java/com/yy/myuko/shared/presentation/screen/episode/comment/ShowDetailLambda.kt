/*
 * Opens the reply detail for a comment. It makes that comment the detail and the reply target,
 * resets sorting, paging, the input and the quick options, and then requests the comment's
 * replies.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.shared.domain.comment.repository.CommentSortType

// ──────────────────────────────────────────────
// 回复详情
// ──────────────────────────────────────────────

internal class ShowDetailLambda(private val viewModel: CommentViewModel) {
    operator fun invoke(action: CommentAction.ShowDetail) {
        CommentLogger.d {
            "ShowDetail: commentId=${action.comment.id}, userId=${action.comment.userId}, name=${action.comment.name}"
        }
        viewModel.updateState {
            copy(
                detailComment = action.comment,
                replyTargetContext = ReplyTargetContext(
                    rootId = action.comment.id,
                    parentId = action.comment.id,
                    replyToUserId = action.comment.userId,
                    replyToUserName = action.comment.name,
                    replyToCommentId = action.comment.id
                ),
                replySortBy = CommentSortType.HOT,
                replyPageIndex = 1,
                replyHasMore = true,
                isInputVisible = false,
                replyQuickOptionsExpanded = false
            )
        }
        // Replies load through a dispatched LoadReplies action, and only when the id is not blank.
        if (action.comment.id.isNotBlank()) {
            viewModel.dispatchAction(
                CommentAction.LoadReplies(
                    commentId = action.comment.id
                )
            )
        }
    }
}
