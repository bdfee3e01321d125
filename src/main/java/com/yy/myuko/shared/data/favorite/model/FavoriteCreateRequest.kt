package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

/**
 * 收藏创建请求
 */
@Serializable
data class FavoriteCreateRequest(
    val targetId: String,    // 目标ID
    val targetType: Int      // 目标类型
)
