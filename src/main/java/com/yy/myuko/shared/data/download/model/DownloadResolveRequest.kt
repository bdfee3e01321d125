/*
 * Serializable request naming a video, a code and an episode number, with quality optional.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadResolveRequest(
    val videoId: String,
    val code: String,
    val episodeNum: Int,
    val quality: String = "",
)
