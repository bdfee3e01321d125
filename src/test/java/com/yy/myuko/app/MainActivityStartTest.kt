package com.yy.myuko.app

import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.shared.presentation.screen.main.awaitDescribed
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import com.yy.myuko.shared.domain.splash.SplashRepository
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.passGuide
import com.yy.myuko.stubs.backend.runApp
import com.yy.myuko.stubs.backend.stopApp

/**
 * The start chain: MainActivity through the manifest's Application, runMyukoApp's
 * modules and MyukoAppContent; a first launch shows the new-user guide, whose start button opens
 * the main shell with Home's films from the backend.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun firstLaunchGuideLeadsToMainShell() = server.runApp {
        onNodeWithText("立即开启").assertDoesNotExist()
        passGuide()
        onNodeWithText("立即开启").assertDoesNotExist()
        onNodeWithText("首页").assertExists()
        waitUntil(timeoutMillis = 30_000) { onAllNodesWithText("星河远航", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The next launch shows the marketing page the first one fetched; skipping it opens the main shell. */
    @Test
    fun nextLaunchShowsMarketingPageThatSkips() {
        server.runApp {
            passGuide()
            waitUntil(timeoutMillis = 30_000) { GlobalContext.get().get<SplashRepository>().readReturningCache() != null }
        }
        server.runApp {
            onNodeWithText("立即开启").assertDoesNotExist()
            onNodeWithText("跳过").performClick()
            waitForIdle()
            onNodeWithText("跳过").assertDoesNotExist()
            onNodeWithText("首页").assertExists()
        }
    }

    /**
     * The episode page from the start: a film on Home opens the episode page, which offers 免广告特权 (Home, its
     * notice still open, has not); declined, the player plays (it offers 暂停).
     */
    @Test
    fun filmFromHomeOpensEpisodePageThatPlays() = server.runApp {
        passGuide()
        waitUntil(timeoutMillis = 20_000) { onAllNodesWithText("星河远航", substring = true).fetchSemanticsNodes().isNotEmpty() }
        mainClock.autoAdvance = false // the page's loading animations never let Compose idle
        onAllNodesWithText("星河远航", substring = true).onFirst().performClick()
        awaitAndClick("不用了")
        awaitDescribed("暂停")
    }
}
