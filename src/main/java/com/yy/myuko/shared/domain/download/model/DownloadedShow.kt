package com.yy.myuko.shared.domain.download.model

/**
 * Summary of one downloaded show: id, title, cover, episode count and total size.
 */
data class DownloadedShow(
    private val videoId: Long,
    private val videoTitle: String,
    private val coverUrl: String,
    private val episodeCount: Int,
    private val totalSize: Long
)
