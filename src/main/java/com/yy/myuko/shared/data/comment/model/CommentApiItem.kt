/*
 * Describes one comment as kotlinx.serialization decodes it; every field has a default, so a
 * missing key takes that default instead of failing, and replies nest through children.
 */
package com.yy.myuko.shared.data.comment.model

import kotlinx.serialization.Serializable

/**
 * Decoding an object with no keys gives parentId, rootId, replyToUserId and replyToCommentId as
 * "0" but other ids as empty strings; children holds further CommentApiItem values, nested to any
 * depth.
 */
@Serializable
data class CommentApiItem(
    val id: String = "",
    val videoId: String = "",
    val userId: String = "",
    val userNickname: String = "",
    val userAvatar: String = "",
    val parentId: String = "0",
    val rootId: String = "0",
    val replyToUserId: String = "0",
    val replyToCommentId: String = "0",
    val replyToUserNickname: String = "",
    val content: String = "",
    val likeCount: Int = 0,
    val replyCount: Int = 0,
    val episodeNum: Int = 0,
    val floorNumber: Int = 0,
    val status: Int = 1,
    val isTop: Int = 0,
    val ipAddress: String = "",
    val createdAt: Long = 0,
    val updatedAt: Long = 0,
    val deletedAt: Long = 0,
    val isDeleted: Boolean = false,
    val voteStatus: Int = 0,
    val isVip: Boolean = false,
    val userVipLevel: Int = 0,
    val levelId: String = "",
    val videoTitle: String = "",
    val videoCover: String = "",
    val authorType: String = "user",
    val isSelf: Boolean = false,
    val canReport: Boolean = false,
    val canBlock: Boolean = false,
    val children: List<CommentApiItem> = emptyList(),
)
