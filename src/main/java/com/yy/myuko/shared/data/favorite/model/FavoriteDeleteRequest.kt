package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

/**
 * 收藏删除请求
 */
@Serializable
data class FavoriteDeleteRequest(
    val id: String
)
