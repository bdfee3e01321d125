/*
 * Immutable comment model holding author, time, text, likes, moderation and permission flags, with
 * replies nested as the same type.
 */
package com.yy.myuko.shared.presentation.screen.episode.domain

/**
 * Only name, date, comment and totalLikes must be passed; replyCount is a separate field and is
 * not computed from replies.
 */
data class Comment(
    val id: String = "",
    val userId: String = "",
    val name: String,
    val date: Long,
    val comment: String,
    val totalLikes: Long,
    val replyCount: Int = 0,
    val replies: List<Comment> = emptyList(),
    val isTop: Boolean = false,
    val isDeleted: Boolean = false,
    val voteStatus: Int = 0,
    val isLiked: Boolean = false,
    val levelId: String? = null,
    val replyToUserName: String = "",
    val status: Int = 1,
    val videoTitle: String = "",
    val videoCover: String = "",
    val avatarUrl: String = "",
    val authorType: String = "user",
    val isSelf: Boolean = false,
    val canReport: Boolean = false,
    val canBlock: Boolean = false
)
