/*
 * Groups a video's id, title and cover URL with its list of downloaded episodes.
 */
package com.yy.myuko.shared.domain.cache.model

data class DownloadedEpisodeDetails(
    val videoId: Long,
    val videoTitle: String,
    val coverUrl: String,
    val episodes: List<DownloadedEpisode>,
)
