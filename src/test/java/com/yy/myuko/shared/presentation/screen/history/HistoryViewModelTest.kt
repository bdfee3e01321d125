/*
 * The first test seeds one cloud entry over HTTP and one local entry through the play-progress use
 * case. It waits for HistoryViewModel to merge them, then renders HistoryScreen and clicks the
 * local row. The second test builds the merge use case from plain lambdas to check paging when
 * local and cloud rows overlap.
 */
package com.yy.myuko.shared.presentation.screen.history

import androidx.activity.ComponentActivity
import arrow.core.Either
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import coil3.ImageLoader
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.LocalImageLoader
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackProgressUseCase
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.playhistory.model.PlayHistoryResult
import com.yy.myuko.shared.domain.playhistory.usecase.GetMergedPlayHistoryPageUseCase
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Play history, from MainActivity against the backend stand-in: the page lists the episode
 * played on this device merged with the account's cloud history, and a click resumes the recorded episode.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    /**
     * There is no stopApp here, so teardown stops Koin, clears the base-url property and closes
     * the client itself.
     */
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        // Cleared so the property does not carry into later tests in the same JVM.
        System.clearProperty("myuko.baseUrl")
        backend.close()
    }

    @Test
    fun listsLocalAndCloudThenResumes() {
        backend.server.startApp("viewer@example.com")
        runBlocking {
            // Another device's play reaches the cloud; this device's play is saved as the episode page saves it.
            backend.call("/api/v1/app/client/play-history/report", mapOf("videoId" to "1001", "episodeNum" to "3", "playProgress" to "5000"),
                GlobalContext.get().get<HttpClient>())
            // Film 2001, episode 第4集 number 4, at 60_000 ms, titled 本地影片, which is the text the
            // screen test clicks below.
            GlobalContext.get().get<ReportPlaybackProgressUseCase>()("2001", "本地影片", "", EpisodeKey("2001", "p", "第4集", 4), 60_000)
        }

        val model = HistoryViewModel()
        // Waits for two rows, one per film.
        val state = awaitMain { model.state.value.takeIf { !it.isLoading && it.histories.size == 2 } }
        assertEquals(setOf("1001", "2001"), state.histories.map { it.videoId }.toSet())
        assertEquals(false, state.hasMore)

        // Filled by onResume with the video id, episode number and title.
        var resumed: Triple<String, Int, String>? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                // The screen is given a Coil ImageLoader for this activity through
                // LocalImageLoader.
                CompositionLocalProvider(LocalImageLoader provides ImageLoader(activity)) {
                    MyukoTheme { HistoryScreen(onBack = {}, onResume = { v, e, t -> resumed = Triple(v, e, t) }, viewModel = model) }
                }
            }
            onNodeWithText("本地影片").performClick()
        }
        // The click hands back the local row's id, episode number 4 and title.
        assertEquals(Triple("2001", 4, "本地影片"), resumed)
    }

    @Test
    fun cloudRowsPastTheFirstPageLeaveMoreToLoad() = runBlocking {
        // The same at value fills two fields of the row.
        fun row(videoId: String, at: Long) = PlayHistory(videoId, videoId, "", "p", 1, "第1集", 0, 60_000, at, at)
        // The cloud's first page (2 of 3 rows) overlaps the one local row.
        val useCase = GetMergedPlayHistoryPageUseCase(
            observeLocal = { flowOf(Either.Right(listOf(row("a", 5)))) },
            cloudPage = { size -> Either.Right(PlayHistoryResult(true, "", listOf(row("a", 4), row("b", 3)).take(size), 3, 2)) },
            loginState = MutableStateFlow(LoginState.LoggedIn("u")),
        )
        // Page size 2. first() takes the first emission, and getOrNull()!! fails on a Left.
        val page = useCase.observe(2).first().getOrNull()!!
        // a appears once though both sources hold it. With 2 rows shown of 3 in total, hasMore is
        // true.
        assertEquals(listOf("a", "b"), page.histories.map { it.videoId })
        assertEquals(3, page.total)
        assertEquals(true, page.hasMore)
    }
}
