/*
 * Shows a reply-detail panel for one top-level comment. The panel slides up over the comment page
 * with a header and a close link, then a lazy list of the root comment, a sort selector, its
 * replies and a loading or "load more" row. It can end with an inline reply input. It keeps no
 * state of its own: sorting, paging, likes, menu and input focus all go through the caller's
 * callbacks. Each reply is posted through submitComment to the given reply target, and the comment
 * menu is drawn outside the sliding panel.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenWidgets
import com.yy.myuko.shared.domain.membership.model.isMember
import com.yy.myuko.shared.presentation.membership.rememberMemberLevel
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponent
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputMode
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCard
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenu
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentSortSelector
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.loadingItem
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.util.toRelativeDateText

/**
 * 楼层详情：顶层评论、回复排序、回复列表(到底加载下一页)与底部回复栏，浮在评论页之上，[visible] 为 false 时收起。
 * 回复栏发往 [replyTargetContext]，没有时回复这条顶层评论。
 */
@Composable
fun CommentDetails(
    widgets: EpisodeScreenWidgets,
    comment: Comment,
    visible: Boolean,
    replyTargetContext: ReplyTargetContext?,
    onClose: () -> Unit,
    onAvatarClick: () -> Unit,
    onNameClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onLikeClick: (Comment) -> Unit,
    onReplyClick: (Comment) -> Unit,
    onContentClick: () -> Unit,
    showInput: Boolean,
    onPostReply: (String, String, String, String, String, String) -> Unit,
    replySortBy: CommentSortType,
    onReplySortChange: (CommentSortType) -> Unit,
    onLoadMoreReplies: () -> Unit,
    replyHasMore: Boolean,
    isLoadingReplies: Boolean,
    menuVisibleCommentId: String?,
    onShowMenu: (String) -> Unit,
    isMenuOwnedByCurrentUser: Boolean,
    canReportMenuTarget: Boolean,
    onMenuItemClick: (CommentMenuItem) -> Unit,
    onHideMenu: () -> Unit,
    onDismissInputFocus: () -> Unit,
    inputFocusRequestCount: Long,
    modifier: Modifier = Modifier,
) {
    // Slides in from a full height below and back out the same way, so the panel's content leaves
    // the screen downward when visible turns false.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        Column(modifier = Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
            Box(modifier = Modifier.fillMaxWidth().padding(MyukoTheme.paddings.huge)) {
                Text("回复详情", style = MyukoTheme.typography.bodyLarge, modifier = Modifier.align(Alignment.Center))
                Text(
                    "关闭",
                    style = MyukoTheme.typography.bodyMedium,
                    color = MyukoTheme.colorScheme.secondaryTextColor,
                    modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = onClose),
                )
            }
            // The weight gives the list all height left under the header, which keeps the reply
            // input below it at the bottom of the panel.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.huge),
            ) {
                // The root card passes showReplies as false because its replies are listed as
                // separate items below. Reply keys carry a "reply_" prefix, so a reply id can
                // never clash with the fixed "root", "sort", "loading" or "more" keys.
                item(key = "root") { DetailCard(comment, false, onLikeClick, onReplyClick, onShowMenu) }
                item(key = "sort") { CommentSortSelector(replySortBy, onReplySortChange) }
                items(comment.replies, key = { "reply_${it.id}" }) { reply ->
                    DetailCard(reply, false, onLikeClick, onReplyClick, onShowMenu)
                }
                // The loading row takes priority over the "load more" link. The link needs both
                // more pages and at least one reply already shown, so an empty reply list shows
                // neither row.
                if (isLoadingReplies) {
                    item(key = "loading") { loadingItem() }
                } else if (replyHasMore && comment.replies.isNotEmpty()) {
                    item(key = "more") {
                        Text(
                            "加载更多回复",
                            style = MyukoTheme.typography.bodyMedium,
                            color = MyukoTheme.colorScheme.brandColor,
                            modifier = Modifier.fillMaxWidth().clickable(onClick = onLoadMoreReplies).padding(MyukoTheme.paddings.medium),
                        )
                    }
                }
            }
            if (showInput) {
                // With no reply target chosen, the reply goes to the root comment itself, built
                // from its id, user id and name.
                val target = replyTargetContext
                    ?: ReplyTargetContext(comment.id, comment.id, comment.userId, comment.name, comment.id)
                // On send, the text and target go to submitComment together with onPostReply; the
                // callback passed in third position does nothing here.
                CommentInputComponent(
                    CommentInputMode.Inline,
                    target.replyToUserName,
                    { text -> submitComment(text, target, {}, onPostReply) },
                    onDismissInputFocus,
                    focusRequestCount = inputFocusRequestCount,
                )
            }
        }
    }
    // The menu sits outside AnimatedVisibility, so it also checks visible; without that check, a
    // marked comment id could open the menu over a hidden panel.
    CommentMenu(
        visible = visible && menuVisibleCommentId != null,
        onItemClick = onMenuItemClick,
        onDismiss = onHideMenu,
        isOwner = isMenuOwnedByCurrentUser,
        canReport = canReportMenuTarget,
    )
}

/**
 * Draws one comment or reply card. Tapping the card and tapping its reply button both call
 * onReplyClick, so either one targets that comment. A long press opens the menu for its id, and
 * taps on the reply count do nothing.
 */
@Composable
private fun DetailCard(
    comment: Comment,
    showReplies: Boolean,
    onLikeClick: (Comment) -> Unit,
    onReplyClick: (Comment) -> Unit,
    onShowMenu: (String) -> Unit,
) {
    val level = rememberMemberLevel(comment.levelId)
    // The member level is passed only when isMember holds; otherwise null is passed, so no level
    // is shown.
    CommentItemCard(
        comment,
        comment.isLiked,
        showReplies,
        if (level.isMember()) level else null,
        comment.date.toRelativeDateText(),
        onLikeClick = { onLikeClick(comment) },
        onClick = { onReplyClick(comment) },
        onReplyClick = { onReplyClick(comment) },
        onReplyCountClick = {},
        onLongClick = { onShowMenu(comment.id) },
    )
}
