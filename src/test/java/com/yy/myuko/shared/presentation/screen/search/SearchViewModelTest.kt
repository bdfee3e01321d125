package com.yy.myuko.shared.presentation.screen.search

import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Search, from MainActivity against the backend stand-in: the page offers the server's hot
 * words, suggests while typing, finds only the films whose titles hold the word and keeps the word in
 * the history (newest first; one removed, then all cleared); a blank search is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun searchFindsOnlyMatchingFilms() {
        server.startApp()
        val model = SearchViewModel()
        fun await(check: (SearchUiState) -> Boolean) = awaitMain { model.state.value.takeIf(check) }

        await { it.recommendFilms == listOf("星河", "侦探", "小镇", "旅人") }
        model.dispatchAction(SearchAction.UpdateSearchText("星河"))
        await { (it as SearchUiState.Search).suggestions.map(SuggestUiItem::title) == listOf("星河远航") }

        model.dispatchAction(SearchAction.Search("星河"))
        val found = await { it is SearchUiState.Result } as SearchUiState.Result
        assertEquals(listOf(1001L to "星河远航"), (found.result as SearchResultUiModel.Result).results.map { it.id to it.name })
        assertEquals(listOf("星河"), await { it.searchHistory.isNotEmpty() }.searchHistory)

        // A blank search is refused where scheduleSearch checks it: the page keeps its result.
        model.dispatchAction(SearchAction.Search("  "))
        Thread.sleep(300)
        assertEquals("星河", (model.state.value as SearchUiState.Result).query)

        model.dispatchAction(SearchAction.Search("不存在的片名"))
        assertEquals(SearchResultUiModel.NoResult, (await { it is SearchUiState.Result && it.query == "不存在的片名" } as SearchUiState.Result).result)

        model.dispatchAction(SearchAction.RemoveHistory("星河"))
        await { it.searchHistory == listOf("不存在的片名") }
        model.dispatchAction(SearchAction.ClearAllHistory)
        await { it.searchHistory.isEmpty() }
    }
}
