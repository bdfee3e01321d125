package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import kotlinx.serialization.Serializable

/**
 * 片库（全部影片）路由
 *
 * @param categoryId 打开时选中的频道；空串为第一个频道
 */
@Serializable
data class AllFilmRouter(
    val categoryId: String = "",
) : NavRouter
