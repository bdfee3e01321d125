/*
 * Signs in an account and seeds two favourites through the repository. It then drives
 * FavoriteListViewModel through edit mode, select all and batch delete, checking both the model's
 * list and the backend's stored favourites.
 */
package com.yy.myuko.shared.presentation.screen.favoritelist

import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Favourites, from MainActivity against the backend stand-in: the list shows the account's
 * favourites; edit, select all and remove empties it on the backend too.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun listsThenBatchDeletes() {
        server.startApp("fan@example.com")
        val repository = GlobalContext.get().get<FavoriteRepository>()
        runBlocking {
            repository.createFavorite("1001", 1)
            repository.createFavorite("2001", 1)
        }
        // Built after both favourites exist, so its first load lists them.
        val model = FavoriteListViewModel()
        // Polls through awaitMain until the state passes check, then returns that state.
        fun await(check: (FavoriteListState) -> Boolean) = awaitMain { model.state.value.takeIf(check) }

        assertEquals(setOf("1001", "2001"), await { !it.isLoading }.items.map { it.targetId }.toSet())
        model.dispatchAction(FavoriteListAction.ToggleEditMode)
        await { it.isEditing }
        model.dispatchAction(FavoriteListAction.ToggleSelectAll)
        assertEquals(2, await { it.isAllSelected }.selectedIds.size)
        model.dispatchAction(FavoriteListAction.ConfirmBatchDelete)
        // Waits for editing to end as well as loading, which is the state after a finished delete.
        assertEquals(emptyList<Any>(), await { !it.isLoading && !it.isEditing }.items)
        assertEquals(emptyList<Any>(), server.state.favourites)
    }
}
