package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.application.di.playerModules
import com.yy.myuko.shared.domain.video.VideoRepository
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.bootAnonymous
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Episode page core: the backend's detail of a film, as the page shows it (title, score cut to
 * one decimal, its lines), through playerModules as the app registers them.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeDetailUiTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun backendDetailAsShown() = runBlocking {
        server.bootAnonymous { playerModules() }
        val detail = GlobalContext.get().get<VideoRepository>().getVideoDetailWithPlayers("1001").getOrNull()!!.toUiModel()
        assertEquals("星河远航" to "8.6", detail.title to detail.formattedScore)
        assertEquals(listOf("hls", "mp4", "lua"), detail.availablePlayerCodes)
    }
}
