/*
 * Lays out the comment tab as a weighted list above a fixed input bar, with the long-press menu
 * drawn over both. It holds no state of its own: every value comes from the caller, and every
 * gesture is passed up through the given callbacks. submitComment chooses between a top-level post
 * and a reply based on the current reply target.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenWidgets
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponent
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputMode
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContent
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenu
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * 剧集页的评论标签页：排序、可下拉刷新与上拉加载的列表、长按菜单，底部输入栏。输入栏有回复目标时发回复，
 * 否则发顶层评论；失去焦点时发 DismissInputFocus。
 */
@Composable
fun CommentsPage(
    widgets: EpisodeScreenWidgets,
    comments: List<Comment>,
    isLoadingMore: Boolean,
    isPullToRefresh: Boolean,
    isSortingComments: Boolean,
    hasMore: Boolean,
    sortType: CommentSortType,
    replyTargetContext: ReplyTargetContext?,
    onCommentClick: (Comment) -> Unit,
    onRefresh: () -> Boolean,
    onReplyClick: (Comment) -> Unit,
    onLoadMore: () -> Unit,
    onPostComment: (String) -> Unit,
    onPostReply: (String, String, String, String, String, String) -> Unit,
    onLikeClick: (String) -> Unit,
    onSortChange: (CommentSortType) -> Unit,
    onCommentAction: ((CommentAction) -> Unit)?,
    menuVisibleCommentId: String?,
    onShowMenu: (String) -> Unit,
    isMenuOwnedByCurrentUser: Boolean,
    canReportMenuTarget: Boolean,
    onMenuItemClick: (CommentMenuItem) -> Unit,
    onHideMenu: () -> Unit,
    inputFocusRequestCount: Long,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the input bar does not use, keeping the bar at
        // the bottom.
        Box(modifier = Modifier.weight(1f)) {
            // Pull-to-refresh drives the list's refreshing indicator, and a sort reload drives its
            // initial-loading state. Taps on a comment id go to onLikeClick, and long presses open
            // the menu.
            CommentListContent(
                comments = comments,
                isLoadingMore = isLoadingMore,
                isRefreshing = isPullToRefresh,
                isInitialLoading = isSortingComments,
                hasMore = hasMore,
                sortType = sortType,
                modifier = Modifier.fillMaxSize(),
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                onCommentIdClick = onLikeClick,
                onItemCommentClick = onCommentClick,
                onReplyClick = onReplyClick,
                onSortChange = onSortChange,
                onCommentLongClick = onShowMenu,
            )
        }
        // The reply target's user name becomes the hint. Focus loss is reported only when
        // onCommentAction is non-null.
        CommentInputComponent(
            CommentInputMode.Inline,
            replyTargetContext?.replyToUserName,
            { text -> submitComment(text, replyTargetContext, onPostComment, onPostReply) },
            { onCommentAction?.invoke(CommentAction.DismissInputFocus) },
            modifier = Modifier.fillMaxWidth(),
            focusRequestCount = inputFocusRequestCount,
        )
    }
    // Shown whenever a menu id is set. The owner and report flags are passed through unchanged.
    CommentMenu(
        visible = menuVisibleCommentId != null,
        onItemClick = onMenuItemClick,
        onDismiss = onHideMenu,
        isOwner = isMenuOwnedByCurrentUser,
        canReport = canReportMenuTarget,
    )
}

/** 有回复目标时按目标发回复，否则发顶层评论。 */
internal fun submitComment(
    text: String,
    target: ReplyTargetContext?,
    onPostComment: (String) -> Unit,
    onPostReply: (String, String, String, String, String, String) -> Unit,
) {
    // onPostReply receives text, parentId, rootId, replyToUserId, replyToUserName and
    // replyToCommentId in that order, so callers must read the six strings in the same order.
    if (target == null) {
        onPostComment(text)
    } else {
        onPostReply(text, target.parentId, target.rootId, target.replyToUserId, target.replyToUserName, target.replyToCommentId)
    }
}
