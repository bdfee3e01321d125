/*
 * Renders one comment row and its long-press menu. CommentItemCard holds no state: liked state,
 * membership level and date text all come from the caller, and each tap goes out through its own
 * callback. CommentMenu builds its entries from CommentMenuItem, dropping report and delete by
 * permission, and draws them in a bottom sheet or inline. The card only reports a long press
 * through onLongClick, so showing the menu by passing visible = true is left to the caller.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.MyukoModalBottomSheet
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.widget.UserAvatar

/**
 * 一条评论：头像、昵称(会员显示等级名)、正文、时间、回复与点赞；[showReplies] 时带出前几条回复与"共 N 条回复"。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommentItemCard(
    comment: Comment,
    isLiked: Boolean,
    showReplies: Boolean,
    level: MembershipLevel?,
    dateText: String,
    onLikeClick: () -> Unit,
    onClick: () -> Unit,
    onReplyClick: () -> Unit,
    onReplyCountClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row takes a click and a long press, but the reply, like and reply-preview parts
    // have their own clickable modifiers, so taps on them go to those callbacks instead of
    // onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = MyukoTheme.paddings.huge),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    ) {
        UserAvatar(comment.avatarUrl, 32)
        // weight(1f) gives the text column all the width left after the avatar and the spacing.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(comment.name, style = MyukoTheme.typography.bodyMedium, color = MyukoTheme.colorScheme.secondaryTextColor)
                // level is null for non-members, so only the nickname shows; when it is set, the
                // level's name follows in brand colour.
                level?.let {
                    Spacer(Modifier.width(MyukoTheme.paddings.small))
                    Text(it.name, style = MyukoTheme.typography.bodySmall, color = MyukoTheme.colorScheme.brandColor)
                }
            }
            // A reply to someone is prefixed with "回复 @name："; a blank replyToUserName, empty or
            // only whitespace, shows the comment text alone.
            val text = if (comment.replyToUserName.isNotBlank()) "回复 @${comment.replyToUserName}：${comment.comment}" else comment.comment
            Text(text, style = MyukoTheme.typography.bodyLarge, color = MyukoTheme.colorScheme.textAndIconColorPrimary)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
                Text(dateText, style = MyukoTheme.typography.bodySmall, color = MyukoTheme.colorScheme.secondaryTextColor)
                Text(
                    "回复",
                    style = MyukoTheme.typography.bodySmall,
                    color = MyukoTheme.colorScheme.secondaryTextColor,
                    modifier = Modifier.clickable(onClick = onReplyClick),
                )
                // The weighted spacer pushes the like label to the right end of the row.
                Spacer(Modifier.weight(1f))
                // Shows comment.totalLikes unchanged, for example "赞 12" or "已赞 12", so any change
                // in the count after a like has to come in through a new Comment from the caller.
                Text(
                    text = (if (isLiked) "已赞 " else "赞 ") + comment.totalLikes,
                    style = MyukoTheme.typography.bodySmall,
                    color = if (isLiked) MyukoTheme.colorScheme.brandColor else MyukoTheme.colorScheme.secondaryTextColor,
                    modifier = Modifier.clickable(onClick = onLikeClick),
                )
            }
            // Checks replyCount, not the replies list, so a comment with a count of 5 and an empty
            // replies list still shows the box, holding only the total line.
            if (showReplies && comment.replyCount > 0) {
                // The whole preview box is one tap target that calls onReplyCountClick.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MyukoTheme.colorScheme.bgColorSecondaryContainer, RoundedCornerShape(MyukoTheme.paddings.small))
                        .clickable(onClick = onReplyCountClick)
                        .padding(MyukoTheme.paddings.medium),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
                ) {
                    // Shows at most the first three replies; with 2 replies loaded and replyCount
                    // 10, two lines appear and then "共 10 条回复 >".
                    comment.replies.take(3).forEach { reply ->
                        Text("${reply.name}：${reply.comment}", style = MyukoTheme.typography.bodySmall, color = MyukoTheme.colorScheme.textAndIconColorPrimary)
                    }
                    Text("共 ${comment.replyCount} 条回复 >", style = MyukoTheme.typography.bodySmall, color = MyukoTheme.colorScheme.brandColor)
                }
            }
        }
    }
}

/**
 * 评论长按菜单：回复、复制总在；可举报时有举报，自己的评论有删除。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentMenu(
    visible: Boolean,
    onItemClick: (CommentMenuItem) -> Unit,
    onDismiss: () -> Unit,
    isBottomSheet: Boolean = true,
    showDivider: Boolean = false,
    isOwner: Boolean = false,
    canReport: Boolean = true,
) {
    // While not visible nothing is composed, not even the sheet, so setting visible to false
    // removes the menu at once.
    if (!visible) return
    // Entries keep the enum's declaration order, and reply and copy always stay; for example
    // isOwner false with canReport true gives 回复, 复制, 举报.
    val items = CommentMenuItem.entries.filter {
        when (it) {
            CommentMenuItem.REPORT -> canReport
            CommentMenuItem.DELETE -> isOwner
            else -> true
        }
    }
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = MyukoTheme.paddings.huge)) {
            // With showDivider a divider goes between items, never above the first one.
            items.forEachIndexed { index, item ->
                if (showDivider && index > 0) HorizontalDivider()
                // Picking an item only calls onItemClick and not onDismiss, so closing the menu
                // after a choice is up to the caller; delete is drawn in the error colour.
                Text(
                    text = item.label,
                    style = MyukoTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    color = if (item == CommentMenuItem.DELETE) MyukoTheme.colorScheme.errorColor else MyukoTheme.colorScheme.textAndIconColorPrimary,
                    modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(MyukoTheme.paddings.huge),
                )
            }
        }
    }
    // With isBottomSheet false the items are drawn inline in the caller's layout and onDismiss is
    // never called.
    if (isBottomSheet) {
        MyukoModalBottomSheet(onDismissRequest = onDismiss) { content() }
    } else {
        content()
    }
}
