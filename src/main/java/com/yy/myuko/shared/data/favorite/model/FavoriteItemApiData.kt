/*
 * Describes one favorite entry for kotlinx.serialization, and every property has a default, so
 * JSON keys that are missing decode to those defaults.
 */
package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

/**
 * userId and createdBy are private but still serialized; isOnline defaults to 1 and isFinished to
 * 0.
 */
@Serializable
data class FavoriteItemApiData(
    val id: String = "",
    private val userId: String = "",
    val targetId: String = "",
    val targetType: Int = 1,

    val videoName: String = "",
    val coverUrl: String = "",
    val watchProgress: String = "",
    val typeItemName: String = "",
    val isOnline: Int = 1,

    val createdAt: Long = 0L,
    private val createdBy: Long = 0L,
    val updateSchedule: String = "",
    val customText: String = "",

    val isFinished: Int = 0,
    val totalEpisodes: Int = 0,
    val currentEpisodes: Int = 0
)
