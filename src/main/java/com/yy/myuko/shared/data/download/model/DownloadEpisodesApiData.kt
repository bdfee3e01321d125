/*
 * Download episodes answer holding the video title and its episode list, which is empty when
 * absent.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadEpisodesApiData(
    val videoTitle: String = "",
    val episodes: List<DownloadEpisodeApiItem> = emptyList(),
)
