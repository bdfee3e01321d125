package com.yy.myuko.shared.domain.download.model

/**
 * One downloadable episode with its size, duration and whether it requires VIP.
 */
data class DownloadEpisode(
    val id: Long,
    val name: String,
    val episodeNumber: Int,
    private val fileSize: Long,
    private val duration: Long,
    val isVip: Boolean
)
