/*
 * Holds one favorited video as an immutable value. targetType and typeItemName are private, so
 * outside code can set them only through the constructor or copy.
 */
package com.yy.myuko.shared.domain.favorite.model

data class FavoriteItem(
    val id: String,
    val targetId: String,
    private val targetType: Int,
    val videoName: String,
    val coverUrl: String,
    val watchProgress: String,
    private val typeItemName: String,
    val isOnline: Boolean,
    val createdAt: Long,
    val updateSchedule: String,
    val customText: String,
    val isFinished: Boolean,
    val totalEpisodes: Int,
    val currentEpisodes: Int
)
