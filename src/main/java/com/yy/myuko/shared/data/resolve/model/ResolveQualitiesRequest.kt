/*
 * Serializable request that carries a video id, a code and an episode number; none of the fields
 * has a default, so all three are required.
 */
package com.yy.myuko.shared.data.resolve.model

import kotlinx.serialization.Serializable

@Serializable
data class ResolveQualitiesRequest(
    val videoId: String,
    val code: String,
    val episodeNum: Int
)
