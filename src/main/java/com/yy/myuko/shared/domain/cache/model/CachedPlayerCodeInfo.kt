/*
 * Value type pairing a player code with its display name.
 */
package com.yy.myuko.shared.domain.cache.model

data class CachedPlayerCodeInfo(
    val playerCode: String,
    val playerName: String,
)
