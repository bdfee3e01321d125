package com.yy.myuko.core.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.KType

/**
 * [MyukoNavHost] 的页面切换动画；未覆盖的取 [DefaultNavTransitions]，返回动画默认同前进动画。
 */
interface NavTransitionProvider {
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
        get() = DefaultNavTransitions.enterTransition

    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
        get() = DefaultNavTransitions.exitTransition

    val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
        get() = enterTransition

    val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
        get() = exitTransition
}

private object DefaultNavTransitionProvider : NavTransitionProvider

/**
 * 应用的 NavHost：创建 NavHostController 并交给 [navigator] 的 [NavigationCompose2xEngine]，
 * 以 [startRoute] 为起点、[graphProvider] 注册各路由的页面。
 *
 * @param typeMap 路由字段中非基本类型（如枚举）的 NavType。
 */
@Composable
fun MyukoNavHost(
    navigator: MyukoNavigator,
    startRoute: NavRouter,
    modifier: Modifier = Modifier,
    transitionProvider: NavTransitionProvider = DefaultNavTransitionProvider,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    graphProvider: NavGraphBuilder.() -> Unit,
) {
    val engine = navigator.engine as? NavigationCompose2xEngine
        ?: error("MyukoNavHost is only supported for NavigationCompose2xEngine")
    val navController = rememberNavController()
    // Handed over after every composition; setting the same controller again changes nothing.
    SideEffect { engine.setNavController(navController) }
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = modifier,
        typeMap = typeMap,
        enterTransition = transitionProvider.enterTransition,
        exitTransition = transitionProvider.exitTransition,
        popEnterTransition = transitionProvider.popEnterTransition,
        popExitTransition = transitionProvider.popExitTransition,
        builder = graphProvider,
    )
}
