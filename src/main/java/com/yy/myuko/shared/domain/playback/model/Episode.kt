package com.yy.myuko.shared.domain.playback.model

/**
 * 一集视频。
 */
data class Episode(
    val episodeNum: Int,
    val episodeName: String,
    val qualities: List<EpisodeQuality>,
    val cachedQualities: Set<VideoQuality> = emptySet(),
)
