package com.yy.myuko.shared.presentation.screen.history

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.yy.myuko.application.di.mediaLibraryModules
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import coil3.ImageLoader
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.LocalImageLoader
import com.yy.myuko.roomBootInitializer
import com.yy.myuko.shared.data.playhistory.PlayHistoryRepositoryImpl
import com.yy.myuko.shared.data.playhistory.di.PlayHistoryDataModule
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 23 (play history): the page lists this device's history merged with the account's cloud
 * history from the backend stand-in, and a click resumes the recorded episode.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.close()
    }

    @Test
    fun listsLocalAndCloudThenResumes() = runBlocking {
        val client = backend.client(backend.signIn("viewer@example.com"))
        backend.call("/api/v1/app/client/play-history/report", mapOf("videoId" to "1001", "episodeNum" to "3", "playProgress" to "5000"), client)
        val auth = FakeAuthRepository().apply { loginState.value = LoginState.LoggedIn("viewer") }
        val boot = KoinBoot()
        boot.run(KoinBootDSL(boot).apply {
            roomBootInitializer()
            mediaLibraryModules()
            modules(PlayHistoryDataModule)
            module {
                single { client }
                single<Context> { RuntimeEnvironment.getApplication() }
                single<AuthRepository> { auth }
            }
        }.getAppDeclaration())
        GlobalContext.get().get<PlayHistoryRepositoryImpl>()
            .saveHistory(SavePlayHistoryInput("2001", "本地影片", "", "p", 4, "第4集", 60_000, 100_000, 1L))

        val model = HistoryViewModel()
        val state = withTimeout(10_000) { model.state.first { !it.isLoading && it.histories.size == 2 } }
        assertEquals(setOf("1001", "2001"), state.histories.map { it.videoId }.toSet())
        assertEquals(false, state.hasMore)

        var resumed: Triple<String, Int, String>? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                CompositionLocalProvider(LocalImageLoader provides ImageLoader(activity)) {
                    MyukoTheme { HistoryScreen(onBack = {}, onResume = { v, e, t -> resumed = Triple(v, e, t) }, viewModel = model) }
                }
            }
            onNodeWithText("本地影片").performClick()
        }
        assertEquals(Triple("2001", 4, "本地影片"), resumed)
    }
}
