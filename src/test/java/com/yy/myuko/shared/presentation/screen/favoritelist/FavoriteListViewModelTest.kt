package com.yy.myuko.shared.presentation.screen.favoritelist

import com.yy.myuko.application.di.favoriteModules
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 24 (favourites): the list shows the account's favourites; edit, select all and remove empties it. */
@RunWith(RobolectricTestRunner::class)
class FavoriteListViewModelTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.close()
    }

    @Test
    fun listsThenBatchDeletes() = runBlocking {
        backend.bootSignedIn("fan@example.com") { favoriteModules() }
        val repository = GlobalContext.get().get<FavoriteRepository>()
        repository.createFavorite("1001", 1)
        repository.createFavorite("2001", 1)
        val model = FavoriteListViewModel()
        suspend fun await(check: (FavoriteListState) -> Boolean) = withTimeout(10_000) { model.state.first(check) }

        assertEquals(setOf("1001", "2001"), await { !it.isLoading }.items.map { it.targetId }.toSet())
        model.dispatchAction(FavoriteListAction.ToggleEditMode)
        await { it.isEditing }
        model.dispatchAction(FavoriteListAction.ToggleSelectAll)
        assertEquals(2, await { it.isAllSelected }.selectedIds.size)
        model.dispatchAction(FavoriteListAction.ConfirmBatchDelete)
        assertEquals(emptyList<Any>(), await { !it.isLoading && !it.isEditing }.items)
        assertEquals(emptyList<Any>(), repository.fetchFavoriteList(1, 1, 10).getOrNull()!!.items)
    }
}
