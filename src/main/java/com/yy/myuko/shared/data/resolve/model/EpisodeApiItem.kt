package com.yy.myuko.shared.data.resolve.model

import kotlinx.serialization.Serializable

/**
 * Episode data in resolve response.
 */
@Serializable
data class EpisodeApiItem(
    val episodeNum: Int,
    val episodeName: String = "",
    val duration: Long = 0,
    val sourceId: String = "",
    val code: String = "",
)
