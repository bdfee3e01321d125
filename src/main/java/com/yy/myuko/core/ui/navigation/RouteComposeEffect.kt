package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.Composable

/**
 * 路由在其页面组合时附带执行的效果（如锁定方向、恢复系统栏）。
 */
interface RouteComposeEffect {
    @Composable
    fun ApplyEffect()
}
