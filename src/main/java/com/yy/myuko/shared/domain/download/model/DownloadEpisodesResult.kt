package com.yy.myuko.shared.domain.download.model

/**
 * Episodes offered for download, grouped under their video's title.
 */
data class DownloadEpisodesResult(
    val videoTitle: String,
    val episodes: List<DownloadEpisode>
)
