/*
 * Starts the backend stub and a plain Ktor client, then runs the play-URL resolve use case on Lua
 * scripts. The call helper posts a JSON map to a client route and unwraps the data field of the
 * ApiResponse envelope. The first test fetches the lua line for video 2001 and gives the use case
 * a signer that calls the backend's resolve/sign route. The second runs inline scripts to check
 * how a script error, a missing URL and a multi-quality result are mapped.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.shared.data.resolve.model.ResolveQualitiesApiData
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ParsedPlayResult
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Play-URL resolution, client parse line: the Lua script the backend hands out for its "lua" line
 * runs in the use case, signing through the backend's resolve/sign, and yields the playable URL.
 */
@RunWith(RobolectricTestRunner::class)
class PlayUrlResolveUseCaseTest {
    private val server = BackendServer().start()
    private val client = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }

    @After
    fun stop() {
        client.close()
        server.stop()
    }

    /**
     * The function is inline with a reified T so that body<ApiResponse<T>> can decode the concrete
     * type; the !! throws when the response has no data.
     */
    private suspend inline fun <reified T> call(route: String, body: Map<String, String>): T =
        client.post(server.baseUrl + "/api/v1/app/client/" + route) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body<ApiResponse<T>>().data!!

    @Test
    fun backendLuaLineResolvesToASignedUrl() = runBlocking {
        val line = call<ResolveQualitiesApiData>("resolve/qualities", mapOf("videoId" to "2001", "code" to "lua"))
        assertTrue(line.isClientParse)
        // sign is a plain, non-suspending function type, so the lambda blocks on runBlocking for
        // each backend call.
        val sign: (String, String) -> String = { action, params ->
            runBlocking { call<JsonObject>("resolve/sign", mapOf("action" to action, "params" to params)) }
                .getValue("sign").jsonPrimitive.content
        }

        // Passes the script, the line's original URL, quality 720p, episode 2 and the signer.
        val result = PlayUrlResolveUseCase()(line.luaScript!!, line.originalUrl!!, "720p", 2, sign)

        val url = (result.getOrNull() as ParsedPlayResult.SingleUrl)
        // The sign is recomputed for action "play" with params originalUrl|720p, so the script
        // must have signed exactly that pair.
        val expectedSign = sign("play", line.originalUrl!! + "|720p")
        assertEquals("${line.originalUrl}?quality=720p&ep=2&sign=$expectedSign", url.playUrl)
        assertEquals(mapOf("Referer" to line.originalUrl!!), url.headers)
    }

    @Test
    fun scriptFailuresAndMissingUrlAreLoadErrors() = runBlocking {
        val useCase = PlayUrlResolveUseCase()
        // A stub signer; none of the scripts below calls it.
        val noSign: (String, String) -> String = { _, _ -> "" }
        // A script that raises an error maps to Load.Failed.
        val broken = useCase("function parse(u, q, e) error('boom') end", "u", "720p", 1, noSign)
        assertTrue((broken as Either.Left).value is PlaybackError.Load.Failed)
        // A result with headers but no URL maps to ParseFailed.
        val empty = useCase("function parse(u, q, e) return { headers = {} } end", "u", "720p", 1, noSign)
        assertTrue((empty as Either.Left).value is PlaybackError.Load.ParseFailed)
        // A qualities table yields MultiQuality; the Lua concatenation u .. '/480' gives "u/480".
        val multi = useCase(
            "function parse(u, q, e) return { qualities = { { quality = '480p', url = u .. '/480' } } } end",
            "u", "720p", 1, noSign,
        )
        assertEquals("u/480", ((multi.getOrNull() as ParsedPlayResult.MultiQuality).qualities.single().playUrl))
    }
}
