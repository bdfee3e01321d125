package com.yy.myuko.shared.domain.notification.model

/**
 * 评论引用。
 *
 * @property id 评论 ID
 * @property text 评论内容
 * @property isDeleted 是否已删除
 * @property isLiked 当前用户是否已赞
 */
data class CommentRef(
    val id: String,
    val text: String,
    val isDeleted: Boolean,
    val isLiked: Boolean,
)
