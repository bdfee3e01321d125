/*
 * Converts a network comment item, including its nested child replies, into the presentation-layer
 * Comment model.
 */
package com.yy.myuko.shared.data.comment.mapper

import com.yy.myuko.shared.data.comment.model.CommentApiItem
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * Recurses through children. A blank nickname falls back to a label built from userId, and deleted
 * comments show fixed placeholder text instead of content. isTop of 1 and voteStatus of 1 become
 * true, and a blank levelId becomes null.
 */
fun CommentApiItem.toDomain(): Comment {
    return Comment(
        id = id,
        userId = userId,
        name = userNickname.ifBlank { "用户$userId" },
        date = createdAt,
        comment = if (isDeleted) "该评论已删除" else content,
        totalLikes = likeCount.toLong(),
        replyCount = replyCount,
        replies = children.map { it.toDomain() },
        isTop = isTop == 1,
        isDeleted = isDeleted,
        voteStatus = voteStatus,
        isLiked = voteStatus == 1,
        levelId = levelId.ifBlank { null },
        replyToUserName = replyToUserNickname,
        status = status,
        videoTitle = videoTitle,
        videoCover = videoCover,
        avatarUrl = userAvatar,
        authorType = authorType,
        isSelf = isSelf,
        canReport = canReport,
        canBlock = canBlock,
    )
}
