package com.yy.myuko.shared.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.yy.myuko.core.ui.navigation.GuardedNavigator
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.core.ui.navigation.NavOptions
import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.core.ui.navigation.NavigatorEngine
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.reflect.KClass

/** Job 40: a login-required route is held back and the login prompt shown while logged out. */
class AuthNavGuardTest {
    private val navigated = mutableListOf<NavRouter>()

    private val engine = object : NavigatorEngine {
        override fun navigate(route: NavRouter, options: NavOptions) { navigated += route }
        override fun popBackStack() = Unit
        override fun navigateUp() = false
        override fun <T : NavRouter> findLastRoute(routeClass: KClass<T>): T? = null
        @Composable
        override fun collectAsState(): State<NavHostController>? = null
    }

    private val delegate = object : MyukoNavigator {
        override val engine = this@AuthNavGuardTest.engine
        @Deprecated("Use engine.collectAsState() directly.")
        @Composable
        override fun collectNavigatorAsState(): State<NavHostController> = error("unused")
    }

    private fun authRepository(state: LoginState) = FakeAuthRepository().apply { loginState.value = state }

    @Test
    fun loggedOutRequiresLoginRouteShowsLoginPromptInstead() {
        val overlay = LoginOverlay()
        val navigator = GuardedNavigator(delegate, listOf(AuthNavGuard(authRepository(LoginState.LoggedOut), overlay)))

        navigator.navigate(FavoriteListRouter.INSTANCE)
        navigator.navigate(EpisodeRouter(videoId = "42"))

        assertEquals(listOf<NavRouter>(EpisodeRouter(videoId = "42")), navigated)
        // The prompt holds the slot: a second event is refused until it is dismissed.
        assertFalse(overlay.show(LoginEvent.Generic("again")))
    }

    @Test
    fun loggedInPassesRequiresLoginRoute() {
        val overlay = LoginOverlay()
        val navigator = GuardedNavigator(delegate, listOf(AuthNavGuard(authRepository(LoginState.LoggedIn("7")), overlay)))

        navigator.navigate(FavoriteListRouter.INSTANCE)

        assertEquals(listOf<NavRouter>(FavoriteListRouter.INSTANCE), navigated)
        assertTrue(overlay.show(LoginEvent.Generic("free")))
    }
}
