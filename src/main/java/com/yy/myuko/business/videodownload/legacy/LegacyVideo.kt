package com.yy.myuko.business.videodownload.legacy

/**
 * High-level result for a single video.
 *
 * @property coverLocalPath Path to the local cover image, or null.
 */
data class LegacyVideo(
    val vid: Long,
    val videoName: String,
    val coverLocalPath: String?,
    val parts: List<LegacyPart>,
)
