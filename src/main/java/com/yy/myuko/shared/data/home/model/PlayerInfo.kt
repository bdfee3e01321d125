/*
 * Player code paired with its display name.
 */
package com.yy.myuko.shared.data.home.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this class's serializer.
 */
@Serializable
data class PlayerInfo(
    val playerCode: String,
    val playerName: String,
)
