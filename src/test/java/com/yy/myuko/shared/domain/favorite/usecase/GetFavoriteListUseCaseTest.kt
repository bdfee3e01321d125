/*
 * Builds the favourite list use case over the real repository and API, using a client that carries
 * no token, and checks that the call returns a Left. The backend test client is closed after each
 * test.
 */
package com.yy.myuko.shared.domain.favorite.usecase

import com.yy.myuko.shared.data.favorite.FavoriteRepositoryImpl
import com.yy.myuko.shared.data.favorite.api.FavoriteApi
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite list asked without a signed-in user is an error. */
@RunWith(RobolectricTestRunner::class)
class GetFavoriteListUseCaseTest {
    private val backend = BackendTestClient()

    @After
    fun stop() = backend.close()

    /**
     * Called with no argument, the client gets a null token.
     */
    private fun client(token: String? = null) = backend.client(token)

    @Test
    fun listWithoutLoginIsAnError() = runBlocking {
        // Only isLeft is checked, not which error came back.
        val result = GetFavoriteListUseCase(FavoriteRepositoryImpl(FavoriteApi(client())))(1, 3)
        assertTrue(result.isLeft())
    }
}
