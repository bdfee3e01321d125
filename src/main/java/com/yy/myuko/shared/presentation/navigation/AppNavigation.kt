/*
 * Builds the app's root navigation. A shared-transition layout wraps the nav host and exposes its
 * scope to descendants through a composition local. The host gets the caller's navigator and start
 * route, plus this app's transitions, argument type map and route graph.
 */
package com.yy.myuko.shared.presentation.navigation

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import com.yy.myuko.core.ui.foundation.animate.LocalNavigationMotionScheme
import com.yy.myuko.core.ui.foundation.animate.LocalSharedTransitionScope
import com.yy.myuko.core.ui.navigation.MyukoNavHost
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.core.ui.navigation.NavRouter

@Composable
fun AppNavigation(
    navigator: MyukoNavigator,
    startRoute: NavRouter
) {
    // The motion scheme from the composition local is held in updated state, so the transition
    // provider is built from the latest value on each recomposition.
    val navigationMotionScheme by rememberUpdatedState(LocalNavigationMotionScheme.current)
    SharedTransitionLayout {
        // Screens in the graph can then read the shared-transition scope from the local instead of
        // having it passed down.
        CompositionLocalProvider(LocalSharedTransitionScope provides this) {
            MyukoNavHost(
                navigator = navigator,
                startRoute = startRoute,
                transitionProvider = AppNavTransitionProvider(
                    navigationMotionScheme = navigationMotionScheme
                ),
                typeMap = appNavTypeMap,
                graphProvider = appNavGraphProvider(navigator = navigator)
            )
        }
    }
}
