package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlin.reflect.KClass

/**
 * [MyukoNavigator] 背后的导航实现。
 */
interface NavigatorEngine {
    fun navigate(route: NavRouter, options: NavOptions)

    fun popBackStack()

    /** 返回是否真的回退了一层。 */
    fun navigateUp(): Boolean

    /** 返回栈中最近（最上面）一个 [routeClass] 类型的路由，没有则为 null。 */
    fun <T : NavRouter> findLastRoute(routeClass: KClass<T>): T?

    /** 当前的 NavHostController 状态；尚未有控制器时为 null。 */
    @Composable
    fun collectAsState(): State<NavHostController>?
}
