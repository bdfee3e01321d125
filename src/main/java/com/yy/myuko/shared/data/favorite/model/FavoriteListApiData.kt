/*
 * Serializable favorites-list response; every field has a default, so missing keys decode as
 * success with no items and zeroed page info.
 */
package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteListApiData(
    val success: Boolean = true,
    val message: String = "",
    val userFavorites: List<FavoriteItemApiData> = emptyList(),
    val pageinfo: FavoritePageInfoApi = FavoritePageInfoApi(),
)
