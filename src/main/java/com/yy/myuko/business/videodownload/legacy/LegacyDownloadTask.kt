package com.yy.myuko.business.videodownload.legacy

import kotlinx.serialization.Serializable

/**
 * Snapshot of a single legacy download task (one downloaded video = many episodes).
 *
 * Missing keys default to sensible values.
 */
@Serializable
data class LegacyDownloadTask(
    val vid: Long = 0L,
    val imageUrl: String = "",
    val videoName: String = "",
    val partTask: List<LegacyDownloadPart> = emptyList(),
)
