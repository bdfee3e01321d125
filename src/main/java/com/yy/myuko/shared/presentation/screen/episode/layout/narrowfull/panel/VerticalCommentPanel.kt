/*
 * Lays out the portrait comment panel from a CommentState and sends every user intent as a
 * CommentAction through one callback; it holds no state of its own. The header row carries
 * dragAreaModifier, so the caller decides how dragging it moves the panel. The long-press menu and
 * the report sheet are driven entirely by state fields: the menu shows while a menu comment id is
 * set, and the report sheet is composed while a report target exists. Every button in them only
 * emits an action and waits for new state.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.comment.ReplyTargetContext
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContent
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenu
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.screen.episode.widget.mapMenuItemToCommentAction

/**
 * The comment list of the portrait panel: a header (dragging it moves the panel, "关闭" runs
 * [onClose]), the sortable list padded at the bottom by [contentPadding], the long-press menu and
 * the report form. A tap on a comment or its reply button opens the input replying to it.
 */
@Composable
fun VerticalCommentPanelContent(
    commentState: CommentState,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onCommentAction: (CommentAction) -> Unit,
    dragAreaModifier: Modifier = Modifier,
    contentPadding: Dp,
) {
    val colors = MyukoTheme.colorScheme
    // Tapping a comment and tapping its reply button share this lambda, so both open the same
    // input. It puts the comment's id into each id slot of the context and asks for focus.
    val reply: (Comment) -> Unit = { comment ->
        onCommentAction(
            CommentAction.ShowInput(ReplyTargetContext(comment.id, comment.id, comment.userId, comment.name, comment.id, requestFocus = true))
        )
    }
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = dragAreaModifier.fillMaxWidth().padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count comes from totalCount rather than the loaded list, so it can exceed the
            // number of comments shown.
            Text("评论 ${commentState.totalCount}", modifier = Modifier.weight(1f), color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
            Text("关闭", modifier = Modifier.clickable(onClick = onClose), color = colors.textAndIconColorAverage, style = MyukoTheme.typography.bodyMedium)
        }
        // weight(1f) gives the list all the height left below the header.
        Box(modifier = Modifier.weight(1f)) {
            // isInitialLoading is fed from isSortingComments, so the list shows its
            // initial-loading state while a sort change loads. onRefresh returns true right after
            // sending Refresh, and a tap on a comment's id area sends ToggleLike.
            CommentListContent(
                comments = commentState.comments,
                isLoadingMore = commentState.isLoadingMore,
                isRefreshing = commentState.isPullToRefresh,
                isInitialLoading = commentState.isSortingComments,
                hasMore = commentState.hasMore,
                sortType = commentState.sortBy,
                modifier = Modifier.fillMaxSize(),
                onRefresh = {
                    onCommentAction(CommentAction.Refresh)
                    true
                },
                onLoadMore = { onCommentAction(CommentAction.LoadMore) },
                onCommentIdClick = { onCommentAction(CommentAction.ToggleLike(it)) },
                onItemCommentClick = reply,
                onReplyClick = reply,
                onSortChange = { onCommentAction(CommentAction.ChangeSortBy(it)) },
                contentPadding = contentPadding,
                onCommentLongClick = { onCommentAction(CommentAction.ShowMenu(it)) },
            )
        }
    }
    // The menu is composed after the Column, alongside the list rather than inside it, and shows
    // whenever menuVisibleCommentId is non-null.
    CommentMenu(
        visible = commentState.menuVisibleCommentId != null,
        onItemClick = { item ->
            commentState.menuTargetComment?.let { target ->
                onCommentAction(mapMenuItemToCommentAction(item, target, null))
                // The mapped action is sent before HideMenu. If menuTargetComment is null, an item
                // tap sends neither action.
                onCommentAction(CommentAction.HideMenu)
            }
        },
        onDismiss = { onCommentAction(CommentAction.HideMenu) },
        isOwner = commentState.isMenuOwnedByCurrentUser,
        canReport = commentState.canReportMenuTarget,
    )
    // The report sheet exists only while reportTargetComment is non-null and is always passed
    // visible = true. Dismissing it sends DismissReport, and the sheet stays until the state
    // changes.
    commentState.reportTargetComment?.let { target ->
        VerticalPanelSheet(true, { onCommentAction(CommentAction.DismissReport) }, showDragHandle = true) { _ ->
            CommentReportPanel(
                commentState.reportReason,
                commentState.reportDescription,
                target.comment,
                commentState.reportBlockUser,
                target.canBlock,
                { onCommentAction(CommentAction.UpdateReportReason(it)) },
                { onCommentAction(CommentAction.UpdateReportDescription(it)) },
                { onCommentAction(CommentAction.UpdateReportBlockUser(it)) },
                { onCommentAction(CommentAction.DismissReport) },
                {
                    // If no reason was picked, the report falls back to ReportReason.Other; it
                    // sends the current description and block flag.
                    onCommentAction(
                        CommentAction.Report(target, commentState.reportReason ?: ReportReason.Other, commentState.reportDescription, commentState.reportBlockUser)
                    )
                },
            )
        }
    }
}
