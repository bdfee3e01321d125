/*
 * Checks the login guard from the app's own start: runApp starts the app against the BackendServer
 * created for this test instance, and the test skips the guide, taps "我的" and then the node
 * described as "消息中心". The router's loginMessage must then appear instead of the page. Tapping
 * "确认" must lead to a screen that shows "忘记密码？" and takes the message away. The server is stopped
 * after each test.
 */
package com.yy.myuko.shared.presentation.navigation

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.passGuide
import com.yy.myuko.stubs.backend.runApp
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logged out, a login-required route (the message centre from Me) is held back and the
 * login prompt shown instead; its confirm opens the login page.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AuthNavGuardTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun loggedOutMessageCentreShowsLoginPromptThenLogin() = server.runApp {
        passGuide()
        onNodeWithText("我的").performClick()
        waitForIdle()
        onNodeWithContentDescription("消息中心").performClick()
        waitForIdle()
        onNodeWithText(MsgRouter.INSTANCE.loginMessage).assertExists()
        onNodeWithText("确认").performClick()
        // The next screen appears only after navigation runs, so this polls for up to 30 seconds.
        // Checking that fetchSemanticsNodes is not empty polls without throwing, where
        // assertExists would fail at once.
        waitUntil(timeoutMillis = 30_000) { onAllNodesWithText("忘记密码？").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText(MsgRouter.INSTANCE.loginMessage).assertDoesNotExist()
    }
}
