package com.yy.myuko.shared.domain.episode.model

/**
 * 一集的定位键：视频、播放器（线路）与集。
 */
data class EpisodeKey(
    val videoId: String,
    val playerCode: String,
    val episodeName: String,
    val episodeNum: Int,
)
