package com.yy.myuko.shared.data.episode.model

import kotlinx.serialization.Serializable

/**
 * 查询视频是否被某个用户喜欢
 */
@Serializable
data class EpisodeLikedStatusRequest(
    private val videoId:    String,
    private val episodeNum: Int,
)
