package com.yy.myuko.app

import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.yy.myuko.stubs.backend.BackendServer

/**
 * The start chain (jobs 1 and 2): MainActivity through the manifest's Application, runMyukoApp's
 * modules and MyukoAppContent; a first launch shows the new-user guide, whose start button opens
 * the main shell.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    private fun launch(block: ComposeUiTest.() -> Unit) {
        System.setProperty("myuko.baseUrl", server.baseUrl)
        var activity: MainActivity? = null
        AndroidComposeUiTestEnvironment { activity!! }.runTest {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitForIdle()
            block()
        }
    }


    @Test
    fun firstLaunchGuideLeadsToMainShell() = launch {
        onNodeWithText("立即开启").assertDoesNotExist()
        repeat(2) { onRoot().performTouchInput { swipeLeft() } }
        onNodeWithText("立即开启").performClick()
        waitForIdle()
        onNodeWithText("立即开启").assertDoesNotExist()
        onNodeWithText("首页").assertExists()
    }
}
