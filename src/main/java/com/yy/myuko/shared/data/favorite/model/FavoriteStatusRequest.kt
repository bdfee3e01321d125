package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

/**
 * 收藏状态请求
 */
@Serializable
data class FavoriteStatusRequest(
    val targetId: String,
)
