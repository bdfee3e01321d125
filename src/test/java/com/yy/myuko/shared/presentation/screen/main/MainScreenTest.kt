package com.yy.myuko.shared.presentation.screen.main

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Main shell, started from MainActivity on the backend stand-in: the bar's four tabs open
 * Home, the release calendar (its day strip: today's films depend on the weekday), the task centre
 * and Me; from 840 dp the tabs stand in a side rail.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun tabsOpenTheirPages() = server.onMainShell {
        await(hasText("星河远航 独家上线"))
        listOf("新片" to "今天", "福利" to "任务中心", "我的" to "未登录", "首页" to "星河远航 独家上线").forEach { (tab, shown) ->
            onNodeWithText(tab).performClick()
            await(hasText(shown, substring = true))
        }
    }

    @Test
    @Config(qualifiers = "w900dp-h480dp")
    fun wideWindowStacksTabsInSideRail() = server.onMainShell {
        val top = { tab: String -> onNodeWithText(tab).getUnclippedBoundsInRoot().top }
        assertTrue(top("我的") > top("首页"))
    }
}
