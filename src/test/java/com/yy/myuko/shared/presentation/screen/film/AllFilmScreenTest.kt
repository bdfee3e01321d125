package com.yy.myuko.shared.presentation.screen.film

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.yy.myuko.shared.presentation.screen.main.await
import com.yy.myuko.shared.presentation.screen.main.awaitAndClick
import com.yy.myuko.shared.presentation.screen.main.closeNotice
import com.yy.myuko.shared.presentation.screen.main.awaitGone
import com.yy.myuko.shared.presentation.screen.main.onMainShell
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * All films, from MainActivity on the backend stand-in: Home's 片库 shortcut on the 电影
 * channel lists that channel's films; a filter keeps only the films with that option, and
 * another channel lists its own. (Every sort orders the stand-in's two films of a channel alike.)
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AllFilmScreenTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // tall enough that the feed's first films are laid out
    fun libraryFiltersAndSwitchesChannel() = server.onMainShell {
        closeNotice()
        awaitAndClick("电影")
        // The channel's own films show once its tab is selected (推荐's others gone), as 片库 reads it.
        awaitGone(hasText("风之旅人", substring = true))
        await(hasText("雨夜侦探", substring = true))
        onNodeWithContentDescription("片库").performClick()
        await(hasText("‹ 返回"))
        await(hasText("雨夜侦探"))
        await(hasText("星河远航"))

        awaitAndClick("美国")
        awaitGone(hasText("星河远航"))
        await(hasText("雨夜侦探"))

        awaitAndClick("全部")
        awaitAndClick("电视剧")
        await(hasText("山海小镇"))
        awaitGone(hasText("雨夜侦探"))
    }
}
