package com.yy.myuko.shared.domain.engagement.model

/**
 * 互动统计。
 *
 * @property videoId 视频 ID
 * @property likeCount 点赞数
 * @property favoriteCount 收藏数
 */
data class EngagementCount(
    val videoId: String,
    val likeCount: Long,
    val favoriteCount: Long,
)
