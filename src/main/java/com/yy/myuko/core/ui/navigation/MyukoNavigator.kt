/*
 * Defines the navigation operations, all of which end in the engine. The builder overload turns a
 * lambda into NavOptions before delegating, and setting a controller works only when the engine is
 * a NavigationCompose2xEngine.
 */
package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

interface MyukoNavigator {
    val engine: NavigatorEngine

    fun <T : NavRouter> navigate(route: T, builder: NavOptionsBuilder.() -> Unit) {
        // The builder is seeded with the target route, and only its popUpTo, launchSingleTop and
        // restoreState values are passed on to the engine.
        val optionsBuilder = NavOptionsBuilder(route).apply(builder)
        val options = NavOptions(
            optionsBuilder.popUpTo,
            optionsBuilder.launchSingleTop,
            optionsBuilder.restoreState
        )
        engine.navigate(route, options)
    }

    fun navigate(route: NavRouter, options: NavOptions = NavOptions.empty()) =
        engine.navigate(route, options)

    @Deprecated("Use engine.collectAsState() directly.")
    @Composable
    fun collectNavigatorAsState(): State<NavHostController>

    fun popBackStack() = engine.popBackStack()

    fun navigateUp(): Boolean = engine.navigateUp()

    @Deprecated("Use engine.collectAsState() directly.")
    fun setNavController(controller: NavHostController) {
        // Any other engine type throws IllegalStateException here.
        val nav2xEngine = engine as? NavigationCompose2xEngine ?: error(
            "awaitNavController is only supported for NavigationCompose2xEngine"
        )
        nav2xEngine.setNavController(controller)
    }
}
