/*
 * Drives a MyukoNavigator wrapped in GuardedNavigator over a real MyukoNavHost with three
 * serializable routes, checking push, pop, popUpTo, single-top and guards against the actual back
 * stack. navTest builds the activity and composes the host with Home as the start route. It then
 * reads the NavigationCompose2xEngine controller's back stack and turns each entry into a short
 * label. Every navigation call and stack read goes through runOnIdle, so it runs on the UI thread
 * after pending navigation and composition have settled.
 */
package com.yy.myuko.core.ui.navigation

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Navigation of the start chain and every screen: MyukoNavigator() on a real MyukoNavHost. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MyukoNavigatorTest {
    /**
     * The routes are local to this test, so the stack labels map one-to-one onto these three
     * classes.
     */
    @Serializable data object Home : NavRouter
    @Serializable data class Detail(val id: Int) : NavRouter
    @Serializable data object Login : NavRouter

    /**
     * guards receives the unwrapped base navigator, so a guard can navigate on base directly, as
     * the redirect in guardBlocksOrRedirects does.
     */
    private fun navTest(
        guards: (MyukoNavigator) -> List<NavGuard> = { emptyList() },
        block: ComposeUiTest.(navigator: MyukoNavigator, stack: () -> List<String>) -> Unit,
    ) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            val base = MyukoNavigator()
            val navigator = GuardedNavigator(base, guards(base))
            setContent {
                MyukoNavHost(navigator, Home) {
                    composable<Home> { Text("home") }
                    composable<Detail> { Text("detail ${it.toRoute<Detail>().id}") }
                    composable<Login> { Text("login") }
                }
            }
            waitForIdle()
            // The cast ties this helper to the Compose 2.x engine and is what gives access to
            // navController.
            val engine = navigator.engine as NavigationCompose2xEngine
            // Entries that match none of the three routes, such as the graph's own entry, map to
            // null and are dropped, so the list holds only screens.
            val stack = {
                engine.navController.currentBackStack.value.mapNotNull { entry ->
                    when {
                        entry.destination.hasRoute(Home::class) -> "Home"
                        entry.destination.hasRoute(Detail::class) -> "Detail(${entry.toRoute<Detail>().id})"
                        entry.destination.hasRoute(Login::class) -> "Login"
                        else -> null
                    }
                }
            }
            // stack is wrapped in runOnIdle, so each call waits for pending navigation and reads
            // the back stack on the UI thread.
            block(navigator) { runOnIdle { stack() } }
        }
    }

    @Test
    fun navigatesAndPopsBack() = navTest { navigator, stack ->
        runOnIdle { navigator.navigate(Detail(7)) }
        onNodeWithText("detail 7").assertExists()
        assertEquals(listOf("Home", "Detail(7)"), stack())
        // findLastRoute returns the typed route, so it equals Detail(7) by data-class equality;
        // after the pop it returns null.
        assertEquals(Detail(7), runOnIdle { navigator.engine.findLastRoute(Detail::class) })
        runOnIdle { navigator.popBackStack() }
        assertEquals(listOf("Home"), stack())
        assertEquals(null, runOnIdle { navigator.engine.findLastRoute(Detail::class) })
    }

    @Test
    fun popUpToKeepsOrDropsTheTarget() = navTest { navigator, stack ->
        runOnIdle {
            navigator.navigate(Detail(1))
            navigator.navigate(Detail(2))
            navigator.navigate(Login) { popUpTo = PopUpToTarget.Class(Detail::class) }
        }
        // The nearest Detail is the target: entries above it go, it stays.
        assertEquals(listOf("Home", "Detail(1)", "Detail(2)", "Login"), stack())
        // With inclusive set, the stack Home, Detail(1), Detail(2), Login loses Login and the
        // nearest Detail, Detail(2), before Detail(3) is pushed: Home, Detail(1), Detail(3).
        runOnIdle { navigator.navigate(Detail(3)) { popUpTo = PopUpToTarget.Class(Detail::class, inclusive = true) } }
        assertEquals(listOf("Home", "Detail(1)", "Detail(3)"), stack())
    }

    @Test
    fun singleTopReusesTheTopEntry() = navTest { navigator, stack ->
        runOnIdle {
            navigator.navigate(Login)
            // The second Login has launchSingleTop, so it reuses the Login already on top and the
            // stack stays at two entries.
            navigator.navigate(Login) { launchSingleTop = true }
        }
        assertEquals(listOf("Home", "Login"), stack())
        // NavOptions.empty() has no single-top, so the same route stacks a second Login.
        runOnIdle { navigator.navigate(Login, NavOptions.empty()) }
        assertEquals(listOf("Home", "Login", "Login"), stack())
    }

    @Test
    fun guardBlocksOrRedirects() = navTest(
        guards = { base ->
            listOf(
                NavGuard { route -> route != Detail(0) },
                // Detail(9) needs a login: the guard sends the user to Login instead.
                NavGuard { route ->
                    if (route == Detail(9)) base.navigate(Login) { launchSingleTop = true }
                    // Returning false blocks Detail(9) itself; the Login on screen comes from the
                    // redirect already sent to base.
                    route != Detail(9)
                },
            )
        },
    ) { navigator, stack ->
        runOnIdle { navigator.navigate(Detail(0)) }
        // Detail(0) is refused by the first guard, so the stack is unchanged.
        assertEquals(listOf("Home"), stack())
        runOnIdle { navigator.navigate(Detail(9)) }
        onNodeWithText("login").assertExists()
        assertEquals(listOf("Home", "Login"), stack())
        // Detail(5) passes both guards and is pushed above the Login left by the redirect.
        runOnIdle { navigator.navigate(Detail(5)) }
        assertEquals(listOf("Home", "Login", "Detail(5)"), stack())
    }
}
