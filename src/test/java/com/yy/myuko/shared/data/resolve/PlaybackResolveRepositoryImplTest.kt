/*
 * Starts a local backend stub, points a Ktor OkHttp client at it and drives the real resolve
 * repository through its API wrapper. The server, client and repository are fields created with
 * each test instance. The @After hook closes the client before stopping the server. Each test
 * calls resolve and inspects the Either it returns: the first test reads the selected quality
 * option and its playable, and the second checks only the type of the Left error.
 */
package com.yy.myuko.shared.data.resolve

import arrow.core.Either
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiValidator
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.data.resolve.api.ResolveApi
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ResolvedParseMode
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Play-URL resolution through the resolve repository: against the local backend, a line is
 * resolved to its playable URL (server exchange or the line's Lua script), a VIP-only rung is never the
 * pick, and a VIP film without an ad token is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackResolveRepositoryImplTest {
    /**
     * The stub is started while the instance is built, so baseUrl is already known when the
     * client's defaultRequest below reads it.
     */
    private val server = BackendServer().start()
    /**
     * ignoreUnknownKeys lets responses carry fields that the data classes do not declare without
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(json) }
        // The validator gets the same Json instance that content negotiation uses, so both decode
        // the same way.
        installApiValidator(ApiValidatorConfig(json))
        defaultRequest { url(server.baseUrl) }
    }
    private val repository = PlaybackResolveRepositoryImpl(ResolveApi(client))

    @After
    fun stop() {
        client.close()
        server.stop()
    }

    @Test
    fun linesResolveToPlayableUrlsSkippingTheVipRung() = runBlocking {
        // 1080p is requested here, yet the assertion below expects 480p to be the selected rung;
        // if a Left comes back, the !! fails the test with a NullPointerException.
        val mp4 = repository.resolve("1001", "mp4", 1, VideoQuality("1080p"), null, null).getOrNull()!!
        assertEquals("480p", mp4.qualityOptions[mp4.selectedQualityIndex].quality.code)
        assertTrue((mp4.currentPlayable as Playable.Remote).url.endsWith("/media/clip.mp4"))
        // The mp4 line resolves with no client script, and its selected option must carry an
        // expiry time.
        assertEquals(ResolvedParseMode.Direct, mp4.parseMode)
        assertNotNull(mp4.qualityOptions[mp4.selectedQualityIndex].urlExpiresAtEpochMs)

        // The lua line resolves through its script, so the resulting URL has to point back at the
        // stub server.
        val lua = repository.resolve("1001", "lua", 1, VideoQuality("720p"), null, null).getOrNull()!!
        assertEquals(ResolvedParseMode.ClientScript, lua.parseMode)
        assertTrue((lua.currentPlayable as Playable.Remote).url.startsWith(server.baseUrl))
    }

    @Test
    fun vipFilmWithoutAdTokenIsRefused() = runBlocking {
        // The cast below throws a ClassCastException if a Right comes back, which fails the test
        // as well.
        val result = repository.resolve("1002", "mp4", 1, null, null, null)
        assertTrue((result as Either.Left).value is PlaybackError.Load.Failed)
    }
}
