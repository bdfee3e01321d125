package com.yy.myuko.shared.data.episode.model

import kotlinx.serialization.Serializable

/**
 * 视频点赞数量请求
 */
@Serializable
data class EpisodeLikeCountRequest(
    private val videoId   : String,
    private val episodeNum: Int,
)
