package com.yy.myuko.business.videodownload.legacy

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The legacy downloader's record file: every downloaded video.
 */
@Serializable
data class LegacyDownloadInfo(
    val tasks: List<LegacyDownloadTask> = emptyList(),
)

/**
 * One episode in a legacy record. Missing keys default to sensible values.
 *
 * @property dir The episode's directory, holding hls.m3u8 and its segments or video.mp4.
 */
@Serializable
data class LegacyDownloadPart(
    val sourceType: String = "",
    val partName: String = "",
    val downloaded: Boolean = false,
    val order: Int = 0,
    val dir: String = "",
    val tsCount: Int = 0,
    val fileSize: Long = 0L,
)

/** How a legacy episode is stored. */
enum class LegacyKind {
    /** hls.m3u8 with plain segments beside it. */
    Hls,

    /** A plain video.mp4. */
    Mp4,
}

/** Legacy records carry keys this app does not read. */
internal val legacyJson = Json { ignoreUnknownKeys = true }
