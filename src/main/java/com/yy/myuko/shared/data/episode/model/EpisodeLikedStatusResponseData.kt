/*
 * Carries an episode's liked status, decoded through kotlinx.serialization.
 */
package com.yy.myuko.shared.data.episode.model

import kotlinx.serialization.Serializable

/**
 * A missing isLiked field decodes as false.
 */
@Serializable
data class EpisodeLikedStatusResponseData(
    val isLiked: Boolean = false,
)
