/*
 * Immutable update record: a type plus episode number and total episodes.
 */
package com.yy.myuko.shared.domain.notification.model

data class UpdateInfo(
    val type: String,
    val episodeNumber: Int,
    val totalEpisodes: Int,
)
