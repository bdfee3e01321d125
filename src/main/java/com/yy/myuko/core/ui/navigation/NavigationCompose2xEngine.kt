package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import kotlin.reflect.KClass

/**
 * 基于 navigation-compose 2.x 的 [NavigatorEngine]：路由即类型安全的目的地，
 * 控制器由 [MyukoNavHost] 创建后经 [setNavController] 交给引擎。
 */
class NavigationCompose2xEngine : NavigatorEngine {

    private var controller by mutableStateOf<NavHostController?>(null)

    /** 在 [MyukoNavHost] 组合之前读取会抛出 IllegalStateException。 */
    val navController: NavHostController
        get() = controller ?: error("NavHostController is not set; compose MyukoNavHost first")

    fun setNavController(controller: NavHostController) {
        this.controller = controller
    }

    override fun navigate(route: NavRouter, options: NavOptions) {
        navController.navigate(route) {
            when (val target = options.popUpTo) {
                is PopUpToTarget.Class -> popUpTo(target.routeClass) {
                    inclusive = target.inclusive
                    saveState = target.saveState
                }
                null -> Unit
            }
            launchSingleTop = options.launchSingleTop
            restoreState = options.restoreState
        }
    }

    override fun popBackStack() {
        navController.popBackStack()
    }

    override fun navigateUp(): Boolean = navController.navigateUp()

    override fun <T : NavRouter> findLastRoute(routeClass: KClass<T>): T? {
        // The graph's own entry has no route class, so only destinations match.
        val entry = navController.currentBackStack.value.lastOrNull { it.destination.hasRoute(routeClass) }
        return entry?.toRoute<T>(routeClass)
    }

    @Composable
    override fun collectAsState(): State<NavHostController>? {
        val current = controller ?: return null
        return rememberUpdatedState(current)
    }
}
