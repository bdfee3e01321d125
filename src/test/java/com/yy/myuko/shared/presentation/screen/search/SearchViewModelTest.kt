package com.yy.myuko.shared.presentation.screen.search

import android.content.Context
import com.yy.myuko.application.di.searchModules
import com.yy.myuko.multiplatformSettingsBootInitializer
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.bootAnonymous
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 5 (search): the page offers the server's hot words, suggests while typing, finds only the films
 * whose titles hold the word, ignores a blank search and offers the keyword again from the history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun searchFindsOnlyMatchingFilms() = runBlocking {
        server.bootAnonymous {
            multiplatformSettingsBootInitializer()
            module { single<Context> { RuntimeEnvironment.getApplication() } }
            searchModules()
        }
        val model = SearchViewModel()
        suspend fun await(check: (SearchUiState) -> Boolean) = withTimeout(10_000) { model.state.first(check) }

        await { it.recommendFilms == listOf("星河", "侦探", "小镇", "旅人") }
        model.dispatchAction(SearchAction.UpdateSearchText("星河"))
        await { (it as SearchUiState.Search).suggestions.map(SuggestUiItem::title) == listOf("星河远航") }

        // A blank search asks nothing: the page stays on the typing state.
        model.dispatchAction(SearchAction.Search("  "))
        model.dispatchAction(SearchAction.Search("星河"))
        val found = await { it is SearchUiState.Result } as SearchUiState.Result
        assertEquals(listOf("星河远航"), (found.result as SearchResultUiModel.Result).results.map { it.name })
        assertEquals(listOf("星河"), await { it.searchHistory.isNotEmpty() }.searchHistory)

        model.dispatchAction(SearchAction.Search("不存在的片名"))
        assertEquals(SearchResultUiModel.NoResult, (await { it is SearchUiState.Result && it.query == "不存在的片名" } as SearchUiState.Result).result)
    }
}
