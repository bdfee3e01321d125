package com.yy.myuko.business.videodownload.legacy

/**
 * One downloaded episode of a video.
 */
data class LegacyPart(
    val sourceType: String,
    val partName: String,
    val kind: LegacyKind,
    val dir: String,
    val hlsSegmentCount: Int,
    val sizeBytes: Long,
)
