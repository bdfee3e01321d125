/*
 * Implements the navigator directly on an engine and adds only the deprecated composable that
 * exposes the NavHostController as State.
 */
package com.yy.myuko.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

internal class MyukoNavigatorImpl(
    override val engine: NavigatorEngine,
) : MyukoNavigator {
    private val nav2xEngine get() = engine as? NavigationCompose2xEngine

    @Deprecated("Use engine.collectAsState() directly.")
    @Composable
    override fun collectNavigatorAsState(): State<NavHostController> {
        val compose2xEngine = nav2xEngine ?: error(
            "collectNavigatorAsState is only supported for NavigationCompose2xEngine"
        )
        // The engine's own state is used when it exists; only a null result falls back to wrapping
        // the engine's current controller.
        val engineState = engine.collectAsState()
        return if (engineState != null) engineState else {
            val navController = compose2xEngine.navController
            // Because remember has no keys, the first wrapper is kept, and its value stays the
            // controller seen at first composition.
            remember {
                object : State<NavHostController> {
                    override val value: NavHostController = navController
                }
            }
        }
    }
}
