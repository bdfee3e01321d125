/*
 * Runs the episode like endpoints against the local backend. A signed-in viewer likes episode 1 of
 * video 2001; after that an anonymous count reads 1 and the viewer's liked status reads true. A
 * like sent without signing in fails with business error 4209. Each instance owns one
 * BackendTestClient and one anonymous client, and the backend is closed in @After. The private
 * helpers only forward to that backend client.
 */
package com.yy.myuko.shared.data.episode.api

import com.yy.myuko.api.response.ApiException
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountResponseData
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusResponseData
import com.yy.myuko.stubs.backend.BackendTestClient
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Episode likes: the episode like API, against the local backend and read through the
 * project's response validator, follows a signed-in user's like.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeLikeApiTest {
    private val backend = BackendTestClient()
    /**
     * A client without a token, used as call's default client in both tests.
     */
    private val anonymous = backend.client()

    @After
    fun stop() = backend.close()

    private fun client(token: String? = null) = backend.client(token)

    private suspend fun signIn(email: String) = backend.signIn(email)

    private suspend fun call(path: String, body: Map<String, String>, client: HttpClient = anonymous) = backend.call(path, body, client)

    @Test
    fun likeCountAndStatusFollowTheLike() = runBlocking {
        // signIn returns a token, and client builds an HTTP client carrying it. That client is
        // closed at the end of the test.
        val viewer = client(signIn("viewer@example.com"))
        // The like is sent through the raw call helper. Only its effect on the two reads below is
        // checked.
        call("/api/v1/app/client/episode/like", mapOf("videoId" to "2001", "episodeNum" to "1"), viewer)

        // Read with the anonymous client, so the count is visible without signing in.
        val count = anonymous.getLikeCount(EpisodeLikeCountRequest("2001", 1)).body<ApiResponse<EpisodeLikeCountResponseData>>()
        assertEquals(1, count.data!!.likeCount)
        val liked = viewer.getLikedStatus(EpisodeLikedStatusRequest("2001", 1)).body<ApiResponse<EpisodeLikedStatusResponseData>>()
        assertTrue(liked.data!!.isLiked)
        viewer.close()
    }

    @Test
    fun likeWithoutLoginIsRefusedByTheValidator() = runBlocking {
        // With no client passed, the anonymous one sends. runCatching keeps the thrown exception,
        // and the cast fails the test if the call succeeded or threw another kind.
        val error = runCatching { call("/api/v1/app/client/episode/like", mapOf("videoId" to "2001", "episodeNum" to "1")) }.exceptionOrNull()
        assertEquals(4209, (error as ApiException.BusinessError).code)
    }
}
