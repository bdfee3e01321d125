/*
 * Serializable summary of one downloaded show; the defaults let decoding succeed when any field is
 * missing.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadedShowApiItem(
    val videoId: Long = 0,
    val videoTitle: String = "",
    val coverUrl: String = "",
    val episodeCount: Int = 0,
    val totalSize: Long = 0,
)
