package com.yy.myuko.shared.domain.engagement.model

/**
 * 单视频互动状态。
 *
 * @property videoId 视频 ID
 * @property likeCount 点赞数
 * @property favoriteCount 收藏数
 * @property isLiked 当前用户是否已点赞
 * @property isFavorited 当前用户是否已收藏
 * @property hasPublicCounts 是否有公开计数
 */
data class VideoEngagement(
    val videoId: String,
    val likeCount: Long,
    val favoriteCount: Long,
    val isLiked: Boolean = false,
    val isFavorited: Boolean = false,
    val hasPublicCounts: Boolean = true,
)
