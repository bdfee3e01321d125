package com.yy.myuko.shared.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.yy.myuko.core.ui.foundation.layout.LocalPlatformWindow
import com.yy.myuko.core.ui.navigation.RouteComposeEffect

/**
 * 只以竖屏（平板为默认方向）显示的路由：页面组合时恢复系统栏并退出全屏。
 */
interface PortraitOnly : RouteComposeEffect {
    @Composable
    override fun ApplyEffect() {
        val context = LocalContext.current
        val window = LocalPlatformWindow.current
        // Runs once per entry into composition; a fullscreen page left before this one is undone here.
        LaunchedEffect(Unit) { applyEffect(context, window) }
    }
}
