/*
 * Immutable video reference with an episode label and an availability flag.
 */
package com.yy.myuko.shared.domain.notification.model

data class VideoRef(
    val id: String,
    val title: String,
    val episodeLabel: String,
    val cover: String,
    val isAvailable: Boolean,
)
