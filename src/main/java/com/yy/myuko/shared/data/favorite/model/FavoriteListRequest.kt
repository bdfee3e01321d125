/*
 * Favorites-list query; targetType is required, and paging defaults to the first page of ten
 * items.
 */
package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteListRequest(
    val targetType: Int,
    val page: Int = 1,
    val pageSize: Int = 10,
)
