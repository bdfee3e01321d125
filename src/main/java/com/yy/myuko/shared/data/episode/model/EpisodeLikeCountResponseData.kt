package com.yy.myuko.shared.data.episode.model

import kotlinx.serialization.Serializable

/**
 * 视频点赞数量响应
 */
@Serializable
data class EpisodeLikeCountResponseData(
    val likeCount: Int = 0,
)
