/*
 * Renders the auth destination: it decodes the back-stack entry into an AuthRouter, applies the
 * route's compose effect when it has one, and shows AuthScreen with the route's initial tab.
 */
package com.yy.myuko.shared.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import app.common.helpers.CommonHelpers

import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.core.ui.navigation.RouteComposeEffect
import com.yy.myuko.shared.presentation.screen.auth.AuthScreen

/**
 * AuthRouter 的 composable 内容。
 */
internal typealias AuthRouteContent = @Composable (NavBackStackEntry, MyukoNavigator) -> Unit

/**
 * Both actions are remembered per navigator, so recompositions reuse the same instances; one exit
 * action is passed as both the second and third AuthScreen arguments.
 */
internal val authRouteContent: AuthRouteContent = { entry, navigator ->
    val route = entry.toRoute<AuthRouter>()
    // 路由实现了 RouteComposeEffect 时执行其效果
    if (route is RouteComposeEffect) {
        CommonHelpers.applyEffectInGroup(currentComposer, -1678776296, route)
    }
    val exitAuth = remember(navigator) { ExitAuthAction(navigator) }
    val navigationAction = remember(navigator) { AuthNavigationAction(navigator) }
    AuthScreen(
        route.initialTab,
        exitAuth,
        exitAuth,
        navigationAction,
    )
}
