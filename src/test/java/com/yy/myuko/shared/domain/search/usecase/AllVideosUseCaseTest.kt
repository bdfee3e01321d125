package com.yy.myuko.shared.domain.search.usecase

import com.russhwolf.settings.SharedPreferencesSettings
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.shared.data.search.SearchRepositoryImpl
import com.yy.myuko.shared.data.search.api.SearchApi
import com.yy.myuko.shared.data.search.local.SearchHistorySettings
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 5 (search): hot keywords and suggestions come from the server, a search finds the film and
 * puts its keyword at the top of the history, which can be trimmed and cleared.
 */
@RunWith(RobolectricTestRunner::class)
class AllVideosUseCaseTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun searchFindsFilmAndKeepsHistory() = runBlocking {
        System.setProperty("myuko.baseUrl", server.baseUrl)
        val boot = KoinBoot()
        boot.run(KoinBootDSL(boot).apply { ktorBootInitializer(); properties(MyukoBuildConfig.properties) }.getAppDeclaration())
        val settings = SearchHistorySettings(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()))
        val repository = SearchRepositoryImpl(SearchApi(GlobalContext.get().get<HttpClient>()), settings)
        val history = SearchHistoryUseCase(repository)

        assertEquals(listOf("星河", "侦探", "小镇", "旅人"), GetSearchConfigUseCase(repository)().getOrNull()!!.hotKeywords)
        assertEquals(listOf("星河远航"), GetSearchSuggestionsUseCase(repository)("星河").getOrNull())
        AllVideosUseCase(repository)("侦探")
        val found = AllVideosUseCase(repository)("星河").getOrNull()!!
        assertEquals(listOf("1001"), found.videos.map { it.id })
        assertEquals(listOf("星河", "侦探"), history.history.value)

        history.removeHistory("侦探")
        assertEquals(listOf("星河"), history.history.value)
        history.clearAll()
        assertEquals(emptyList<String>(), history.history.value)
    }
}
