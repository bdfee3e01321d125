package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

/**
 * id is the favourite's id, empty when the target is not favourited.
 */
@Serializable
data class FavoriteStatusApiData(
    val isFavorite: Boolean = false,
    val id: String = "",
)
