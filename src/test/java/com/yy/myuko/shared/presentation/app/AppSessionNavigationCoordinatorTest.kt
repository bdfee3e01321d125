package com.yy.myuko.shared.presentation.app

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.composable
import com.russhwolf.settings.SharedPreferencesSettings
import com.yy.myuko.core.ui.navigation.MyukoNavHost
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.shared.data.auth.AuthSessionManager
import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.domain.auth.usecase.AcknowledgeSessionInvalidationUseCase
import com.yy.myuko.shared.domain.auth.usecase.ObserveSessionInvalidationsUseCase
import com.yy.myuko.shared.presentation.navigation.AuthRouter
import com.yy.myuko.shared.presentation.navigation.MainRouter
import com.yy.myuko.shared.presentation.navigation.appNavTypeMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 46: a session the server ends (refresh token rejected) takes the user back to login, once. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppSessionNavigationCoordinatorTest {
    @Test
    fun rejectedRefreshReturnsToLogin() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val session = AuthSessionManager(AuthSettings(SharedPreferencesSettings.Factory(activity)))
        AndroidComposeUiTestEnvironment { activity }.runTest {
            val navigator = MyukoNavigator()
            val coordinator = AppSessionNavigationCoordinator(
                ObserveSessionInvalidationsUseCase(session),
                AcknowledgeSessionInvalidationUseCase(session),
                navigator,
            )
            setContent {
                MyukoNavHost(navigator, MainRouter.Home, typeMap = appNavTypeMap) {
                    composable<MainRouter>(typeMap = appNavTypeMap) { Text("main") }
                    composable<AuthRouter>(typeMap = appNavTypeMap) { Text("login") }
                }
                LaunchedEffect(coordinator) { coordinator.observe() }
            }
            runBlocking {
                session.saveAuthenticatedSession("access", "refresh", 0L, 0L, "u1")
                session.clearSessionIfCurrent("other")
            }
            waitForIdle()
            onNodeWithText("main").assertExists()

            runBlocking { session.clearSessionIfCurrent("refresh") }
            waitForIdle()
            onNodeWithText("login").assertExists()
            assertNull(session.pendingSessionInvalidation.value)
        }
    }
}
