package com.yy.myuko.shared.presentation.screen.film

import com.yy.myuko.shared.data.category.di.CategoryDataModule
import com.yy.myuko.shared.domain.category.di.CategoryDomainModule
import com.yy.myuko.shared.domain.category.model.FilmSort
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

/**
 * Job 4 (all films): a channel lists its films; a filter keeps only the films with that option and
 * the sort orders them.
 */
@RunWith(RobolectricTestRunner::class)
class AllFilmViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun filterAndSortNarrowTheChannel() = runBlocking {
        server.bootAnonymous { modules(CategoryDomainModule, CategoryDataModule) }
        val viewModel = AllFilmViewModel("1")

        val loaded = withTimeout(10_000) { viewModel.state.first { !it.isLoading && it.dimensions.isNotEmpty() } }
        assertEquals(listOf("1001", "1002"), loaded.films.map { it.vodId }.sorted())

        val area = loaded.dimensions.first { it.code == "area" }
        viewModel.dispatchAction(AllFilmAction.ChangeFilter("area", area.options.indexOfFirst { it.label == "美国" }))
        val filtered = withTimeout(10_000) { viewModel.state.first { !it.isLoading && it.selectedOptions.isNotEmpty() } }
        assertEquals(listOf("1002"), filtered.films.map { it.vodId })

        viewModel.dispatchAction(AllFilmAction.ChangeFilter("area", -1))
        viewModel.dispatchAction(AllFilmAction.ChangeSort(FilmSort.Hottest))
        val sorted = withTimeout(10_000) { viewModel.state.first { !it.isLoading && it.sort == FilmSort.Hottest && it.selectedOptions.isEmpty() } }
        assertEquals(listOf("1001", "1002"), sorted.films.map { it.vodId })
    }
}
