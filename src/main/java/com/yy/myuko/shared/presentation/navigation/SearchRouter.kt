package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import kotlinx.serialization.Serializable

/**
 * 搜索页路由
 *
 * @param transitionKey 共享元素过渡的 key
 */
@Serializable
data class SearchRouter(
    val transitionKey: String? = null,
) : NavRouter
