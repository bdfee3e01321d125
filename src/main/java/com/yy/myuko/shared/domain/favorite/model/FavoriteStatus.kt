/*
 * Reports whether something is favorited, with a favoriteId that callers may omit.
 */
package com.yy.myuko.shared.domain.favorite.model

data class FavoriteStatus(
    val isFavorited: Boolean,
    val favoriteId: String = ""
)
