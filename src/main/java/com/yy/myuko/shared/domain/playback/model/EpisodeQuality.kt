package com.yy.myuko.shared.domain.playback.model

/**
 * 某一集的某个清晰度源。
 */
data class EpisodeQuality(
    val quality: VideoQuality,
    val videoSource: VideoSource,
)
