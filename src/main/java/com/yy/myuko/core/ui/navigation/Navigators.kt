package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * 创建应用的导航器：[MyukoNavigatorImpl] 加一个 [NavigationCompose2xEngine]。
 */
fun MyukoNavigator(): MyukoNavigator = MyukoNavigatorImpl(NavigationCompose2xEngine())

/** 屏幕取得导航器的入口；未提供时读取即抛出。 */
val LocalNavigator: ProvidableCompositionLocal<MyukoNavigator> =
    staticCompositionLocalOf { error("No MyukoNavigator provided") }
