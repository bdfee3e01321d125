package com.yy.myuko.shared.data.episode.model

import kotlinx.serialization.Serializable

/**
 * 单集点赞切换请求
 */
@Serializable
data class EpisodeItemLikeRequest(
    private val videoId: String,
    private val episodeNum: Int,
)
