package com.yy.myuko.shared.domain.favorite.usecase

import com.yy.myuko.shared.data.favorite.FavoriteRepositoryImpl
import com.yy.myuko.shared.data.favorite.api.FavoriteApi
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 24 (favourites): a video favourited through the repository shows up in the use case's list,
 * which the me tab and the favourite list read.
 */
@RunWith(RobolectricTestRunner::class)
class GetFavoriteListUseCaseTest {
    private val backend = BackendTestClient()

    @After
    fun stop() = backend.close()

    private fun client(token: String? = null) = backend.client(token)

    private suspend fun signIn(email: String) = backend.signIn(email)

    @Test
    fun favouritedVideoIsListed() = runBlocking {
        val repository = FavoriteRepositoryImpl(FavoriteApi(client(signIn("fan@example.com"))))
        val id = repository.createFavorite("2001", 1).getOrNull()!!
        assertEquals(id, repository.fetchFavoriteStatus("2001").getOrNull()!!.favoriteId)

        val items = GetFavoriteListUseCase(repository)(page = 1, limit = 3).getOrNull()!!.items
        assertEquals(listOf("2001"), items.map { it.targetId })
        assertTrue(items.single().videoName.isNotEmpty())

        repository.deleteFavorite(id)
        assertEquals(emptyList<Any>(), GetFavoriteListUseCase(repository)(1, 3).getOrNull()!!.items)
    }

    @Test
    fun listWithoutLoginIsAnError() = runBlocking {
        val result = GetFavoriteListUseCase(FavoriteRepositoryImpl(FavoriteApi(client())))(1, 3)
        assertTrue(result.isLeft())
    }
}
