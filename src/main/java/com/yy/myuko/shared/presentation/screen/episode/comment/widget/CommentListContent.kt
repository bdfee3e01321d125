/*
 * Renders a comment section made of optional header content above a scrolling list of comment
 * cards, with optional pull-to-refresh and an optional comment menu. CommentListContent owns the
 * scroll state and watches how close the last visible row is to the end of the list. It calls
 * onLoadMore when more pages exist and nothing is loading. addCommentItems builds the rows in a
 * fixed order: a sort header row, then either an empty placeholder or one card per comment, then a
 * trailing row. Click, reply and long-press callbacks are forwarded to each card.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.lazy.distinctItems
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.core.ui.foundation.widgets.VerticalPullTLoadLayout
import com.yy.myuko.core.ui.foundation.widgets.rememberLoadLayoutState
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.domain.membership.model.isMember
import com.yy.myuko.shared.presentation.membership.rememberMemberLevel
import com.yy.myuko.shared.presentation.screen.episode.comment.EmptyComment
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.util.toRelativeDateText

/**
 * 评论区域内容布局
 * 包含下拉刷新和加载更多
 */
@Composable
fun CommentListContent(
    comments: List<Comment>,
    isLoadingMore: Boolean,
    isRefreshing: Boolean = false,
    isInitialLoading: Boolean = false,
    isPullEnabled: Boolean = true,
    hasMore: Boolean,
    sortType: CommentSortType = CommentSortType.HOT,
    modifier: Modifier = Modifier,
    onRefresh: (() -> Boolean)? = null,
    onLoadMore: (() -> Unit)? = null,
    onCommentIdClick: ((String) -> Unit)? = null,
    onItemCommentClick: (Comment) -> Unit,
    onLikeClick: ((Comment) -> Unit)? = null,
    onReplyClick: ((Comment) -> Unit)? = null,
    onSortChange: ((CommentSortType) -> Unit)? = null,
    sortModifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    contentPadding: Dp = 0.dp,
    onCommentLongClick: ((String) -> Unit)? = null,
    title: String? = null,
    isBottomSheet: Boolean = false,
    showDivider: Boolean = false,
    onMenuItemClick: ((CommentMenuItem) -> Unit)? = null,
    onSubmit: (() -> Unit)? = null,
    ) {
    val listState = rememberLazyListState()
    // loadMoreEnabled is false, so paging in this code is started by the nearEnd effect below
    // rather than through this pull state.
    val pullState = rememberLoadLayoutState(loadMoreEnabled = false)
    // 最后一个可见项距离末尾不足 3 项时触发加载更多
    val nearEnd by remember {
        derivedStateOf {
            // totalItemsCount counts every row, including the header row and the trailing row. For
            // example, 20 comments that are not loading give 1 + 20 + 1 = 22 rows, so nearEnd
            // turns true once index 19 (the 19th comment) is the last visible row. With no visible
            // rows the result is false.
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisible ->
                lastVisible.index >= listState.layoutInfo.totalItemsCount - 3
            } ?: false
        }
    }

    // Restarts when nearEnd or a loading flag changes, so a finished page with the list still near
    // the end requests the next one.
    LaunchedEffect(nearEnd, hasMore, isLoadingMore, isRefreshing) {
        // Paging is blocked during a refresh so that a page load and a refresh never overlap. If
        // onLoadMore is null, nothing happens even when every condition holds.
        if (nearEnd && hasMore && !isLoadingMore && !isRefreshing) {
            onLoadMore?.invoke()
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 头部筛选
        content?.invoke()

        // 评论列表区域
        val listContent: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // This list uses the same listState that nearEnd reads, so its scroll position is
                // what drives paging. The bottom padding comes from contentPadding.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = contentPadding),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.huge),
                ) {
                    // onCommentIdClick is the callback that reaches each card's like action, and
                    // it receives the comment id rather than the Comment.
                    addCommentItems(
                        comments = comments,
                        isInitialLoading = isInitialLoading,
                        isLoadingMore = isLoadingMore,
                        onSortChange = onSortChange,
                        sortType = sortType,
                        modifier = sortModifier,
                        onLike = onCommentIdClick,
                        onItemClick = onItemCommentClick,
                        onReply = onReplyClick,
                        onLongClick = onCommentLongClick,
                    )
                }
                // 加载状态
                if (isInitialLoading) {
                    // The spinner is drawn over the list, centred in the Box. addCommentItems
                    // hides the empty placeholder in this state, so the spinner and the
                    // placeholder never show together.
                    Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.Center) {
                        RingProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            strokeWidth = MyukoTheme.paddings.extraSmall,
                            color = MyukoTheme.colorScheme.brandColor,
                        )
                    }
                }
            }
            // 评论菜单
            if (title != null && onMenuItemClick != null) {
                // The menu is shown whenever title and onMenuItemClick are both non-null, because
                // visible is fixed to true. Dismissing the menu calls onSubmit, if one is given.
                CommentMenu(
                    visible = true,
                    onItemClick = onMenuItemClick,
                    onDismiss = {
                        onSubmit?.invoke()
                    },
                    isBottomSheet = isBottomSheet,
                    showDivider = showDivider,
                )
            }
        }

        if (isPullEnabled) {
            // A missing onRefresh callback is reported to the layout as false. weight(1f) gives
            // the list all the height left below the header content.
            VerticalPullTLoadLayout(
                isRefreshing = isRefreshing,
                onRefresh = {
                    onRefresh?.invoke() ?: false
                },
                modifier = Modifier.weight(1f),
                refreshEnabled = true,
                state = pullState,
                edgeContent = { _, _, _ ->
                    RingProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = MyukoTheme.paddings.extraSmall,
                        color = MyukoTheme.colorScheme.brandColor,
                    )
                },
                content = {
                    listContent()
                }
            )
        } else {
            // Without pull-to-refresh, the same list fills the remaining height in a plain
            // weighted Box.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                listContent()
            }
        }
    }
}

/**
 *  评论列表数据
 */
private fun LazyListScope.addCommentItems(
    comments: List<Comment>,
    isInitialLoading: Boolean,
    isLoadingMore: Boolean,
    onSortChange: ((CommentSortType) -> Unit)?,
    sortType: CommentSortType,
    modifier: Modifier,
    onLike: ((String) -> Unit)?,
    onItemClick: (Comment) -> Unit,
    onReply: ((Comment) -> Unit)?,
    onLongClick: ((String) -> Unit)?,
) {
    // This item is always emitted, even as an empty row when onSortChange is null. That keeps
    // index 0 as the header, which the nearEnd count relies on.
    item {
        if (onSortChange != null) {
            CommentSortSelector(sortType, onSortChange, modifier)
        }
    }
    // The placeholder appears only when there are no comments and initial loading has finished.
    // While the first load runs with no comments, only the header row and the trailing row exist.
    if (comments.isEmpty() && !isInitialLoading) {
        item {
            // The placeholder builds on the same modifier passed in for the sort selector, and
            // fillParentMaxSize stretches it to the size of the list viewport.
            EmptyComment(modifier.fillParentMaxSize())
        }
    } else {
        // Rows are keyed by comment id, so existing cards keep their state when later pages are
        // appended.
        distinctItems(comments, key = { it.id }) { comment ->
            val level = rememberMemberLevel(comment.levelId)
            Column {
                // The card receives its arguments by position: the comment, its liked flag, true,
                // a member level only when isMember() holds (otherwise null), and the relative
                // date text. Replying falls back to onItemClick when no reply callback is given,
                // and tapping the reply count always opens the item.
                CommentItemCard(
                    comment,
                    comment.isLiked,
                    true,
                    if (level.isMember()) level else null,
                    comment.date.toRelativeDateText(),
                    onLikeClick = {
                        onLike?.invoke(comment.id)
                    },
                    onClick = {
                        onItemClick(comment)
                    },
                    onReplyClick = {
                        (onReply ?: onItemClick).invoke(comment)
                    },
                    onReplyCountClick = {
                        onItemClick(comment)
                    },
                    onLongClick = {
                        onLongClick?.invoke(comment.id)
                    },
                )
            }
        }
    }
    // 加载更多
    if (isLoadingMore) {
        // This row and the spacer below are mutually exclusive, so exactly one trailing row
        // follows the comments.
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(MyukoTheme.paddings.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RingProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = MyukoTheme.colorScheme.brandColor,
                )
                Spacer(modifier = Modifier.width(MyukoTheme.paddings.small))
                Text(
                    text = "加载更多...",
                    fontSize = MyukoTheme.typography.bodyMedium.fontSize,
                    color = MyukoTheme.colorScheme.secondaryTextColor,
                )
            }
        }
    }
    // When nothing is loading, a spacer takes the trailing slot and leaves extra room below the
    // last card.
    if (!isLoadingMore) {
        item {
            Spacer(
                modifier = Modifier.height(MyukoTheme.paddings.extraLarge)
            )
        }
    }
}
