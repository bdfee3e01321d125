/*
 * Drives a Ktor client carrying the app's validator, auth and global interceptor plugins against a
 * MockEngine that fakes the backend. Envelopes with non-success codes surface as ApiException
 * subtypes that convert to DomainError. An HTTP 401 makes BearerAuthProvider refresh through the
 * same client and retry. A challenge code reaches the registered handler, which records the
 * challenge id and retries with a solved header, unless the call runs under SilentApi for that
 * scope.
 */
package com.yy.myuko.api.response

import com.yy.myuko.api.interceptor.ApiExceptionHandler
import com.yy.myuko.api.interceptor.GlobalInterceptorPlugin
import com.yy.myuko.api.interceptor.HandleResult
import com.yy.myuko.api.interceptor.SilentApi
import com.yy.myuko.api.interceptor.SilentScope
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toDomainError
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiResponseValidatorTest {

    /**
     * Holds the challenge ids the handler has seen, in order. A silent call must leave this list
     * unchanged.
     */
    private val challenges = mutableListOf<String>()

    /** Answers like the backend: a business envelope per path, HTTP 401 for an unknown token. */
    private fun MockRequestHandleScope.serve(request: HttpRequestData) = when (request.url.encodedPath) {
        "/code" -> envelope("""{"code":4209,"msg":"请先登录","data":null}""")
        "/limited" -> envelope("""{"code":429,"msg":"发送太频繁","data":{"retryAfter":30}}""")
        "/me" -> if (request.headers[HttpHeaders.Authorization] == "Bearer fresh") envelope("""{"code":200,"msg":"ok","data":"me"}""")
        else respond("""{"code":401,"msg":"登录已过期","data":null}""", HttpStatusCode.Unauthorized, headersOf(HttpHeaders.ContentType, "application/json"))
        "/refresh" -> envelope("""{"code":200,"msg":"ok","data":{"token":"fresh"}}""")
        else -> if (request.headers["X-Challenge-Token"] == "solved") envelope("""{"code":200,"msg":"ok","data":"in"}""")
        else envelope("""{"code":419,"msg":"请完成验证","data":{"challengeId":"c1","challengeType":"slider"}}""")
    }

    /**
     * Every fake answer except the 401 uses HTTP 200, so each failure must come from the
     * envelope's code and not from the status.
     */
    private fun MockRequestHandleScope.envelope(body: String) =
        respond(body, HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))

    /**
     * Each request, a retried one included, is matched again by serve, so headers added on retry
     * change the answer.
     */
    private val client = HttpClient(MockEngine { serve(it) }) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        installApiValidator(ApiValidatorConfig(Json { ignoreUnknownKeys = true }))
        // loadTokens always yields the stale token, which /me rejects. refreshTokens fetches
        // /refresh through this same client and takes "fresh" from its body, the only token /me
        // accepts.
        installApiAuth(
            listOf(
                BearerAuthProvider(
                    refreshTokens = {
                        val refreshed = client.get("/refresh").bodyAsText()
                        BearerTokens(if ("fresh" in refreshed) "fresh" else "", "r2")
                    },
                    loadTokens = { BearerTokens("stale", "r1") },
                    realm = null,
                ),
            ),
        )
        install(GlobalInterceptorPlugin) {
            handlerProvider = {
                listOf(object : ApiExceptionHandler {
                    override val scope = SilentScope.Challenge
                    override suspend fun handle(e: ApiException): HandleResult {
                        // Other exceptions are skipped, so they reach the caller unchanged; the
                        // /code test relies on this to get its BusinessError.
                        if (e !is ApiException.ChallengeRequired) return HandleResult.Skip
                        challenges += e.challengeId
                        // The Retry block edits the request before it is resent. With
                        // X-Challenge-Token set to solved, serve returns the success envelope.
                        return HandleResult.Retry { it.headers.set("X-Challenge-Token", "solved") }
                    }
                })
            }
        }
    }

    /**
     * Runs block and returns what it threw; a block that completes normally fails the test through
     * error.
     */
    private fun failure(block: suspend () -> Unit): Throwable =
        runBlocking { runCatching { block() }.exceptionOrNull() } ?: error("no failure")

    @Test
    fun businessCodesBecomeApiExceptionsAndDomainErrors() {
        val e = failure { client.get("/code") }
        assertTrue(e is ApiException.BusinessError && e.code == 4209)
        assertEquals(DomainError.Network.Http(4209, "请先登录"), e.toDomainError())

        val limited = failure { client.get("/limited") }
        assertEquals(30, (limited as ApiException.TooManyRequests).retryAfter)
    }

    @Test
    fun unauthorizedRefreshesTheTokenAndRetries() = runBlocking {
        assertEquals("""{"code":200,"msg":"ok","data":"me"}""", client.get("/me").bodyAsText())
    }

    @Test
    fun challengeIsSolvedThenRetriedWithItsToken() = runBlocking {
        assertEquals("""{"code":200,"msg":"ok","data":"in"}""", client.get("/login").bodyAsText())
        assertEquals(listOf("c1"), challenges)

        // Under SilentApi with the Challenge scope the handler is bypassed. ChallengeRequired
        // reaches the caller, and challenges keeps only the entry from the first call.
        val silent = failure { withContext(SilentApi(setOf(SilentScope.Challenge))) { client.get("/login") } }
        assertEquals("c1", (silent as ApiException.ChallengeRequired).challengeId)
        assertEquals(1, challenges.size)
    }
}
