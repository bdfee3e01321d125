package com.yy.myuko.business.videodownload

/**
 * What [VideoDownloadManager.addDownload] needs to queue one episode.
 *
 * @property playerCode The player (source line) the episode comes from.
 * @property estimatedFileSizeBytes The server's size estimate, null when it gave none.
 * @property headers HTTP headers every request of this download sends.
 */
data class VideoDownloadConfig(
    val vid: Long,
    val coverUrl: String,
    val playerCode: String,
    val episodeNum: Int,
    val quality: String,
    val downloadUrl: String,
    val estimatedFileSizeBytes: Long? = null,
    val headers: Map<String, String> = emptyMap(),
)
