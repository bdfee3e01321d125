package com.yy.myuko.app

import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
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
import org.robolectric.Shadows.shadowOf
import android.os.Looper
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

    /** Job 34 from the start: a film on Home opens the episode page, whose player plays (it offers 暂停). */
    @Test
    fun filmFromHomeOpensEpisodePageThatPlays() = launch {
        repeat(2) { onRoot().performTouchInput { swipeLeft() } }
        onNodeWithText("立即开启").performClick()
        waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("星河远航", substring = true).fetchSemanticsNodes().isNotEmpty() }
        mainClock.autoAdvance = false // the page's loading animations never let Compose idle
        onAllNodesWithText("星河远航", substring = true).onFirst().performClick()
        val end = System.currentTimeMillis() + 30_000
        while (onAllNodesWithContentDescription("暂停", useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "the episode page did not start playing" }
            mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
