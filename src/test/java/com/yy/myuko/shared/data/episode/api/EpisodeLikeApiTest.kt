package com.yy.myuko.shared.data.episode.api

import com.yy.myuko.api.response.ApiException
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiValidator
import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountResponseData
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusResponseData
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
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
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Job 34 (episode likes): the episode like API, against the local backend and read through the
 * project's response validator, follows a signed-in user's like.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeLikeApiTest {
    private val server = BackendServer().start()
    private val json = Json { ignoreUnknownKeys = true }

    private fun client(token: String? = null) = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(json) }
        installApiValidator(ApiValidatorConfig(json))
        defaultRequest {
            url(server.baseUrl)
            token?.let { headers.append("Authorization", "Bearer $it") }
        }
    }

    private val anonymous = client()

    @After
    fun stop() {
        anonymous.close()
        server.stop()
    }

    private suspend fun call(path: String, body: Map<String, String>, client: HttpClient = anonymous): JsonObject =
        client.post(path) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body<ApiResponse<JsonObject>>().data!!

    /** Registers with the mailed code and logs in with the password RSA-encrypted under the server's key. */
    private suspend fun signIn(email: String): String {
        call("/api/v1/app/client/auth/send-verify-code", mapOf("email" to email, "scene" to "register"))
        val code = server.state.verifyCodes.getValue(email).first
        call("/api/v1/app/client/auth/register", mapOf("email" to email, "verifyCode" to code, "password" to "secret1", "passwordConfirm" to "secret1"))
        val key = call("/api/v1/user/encrypt-key", emptyMap()).getValue("publicKey").jsonPrimitive.content
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(key))))
        }
        val password = Base64.getEncoder().encodeToString(rsa.doFinal("secret1".toByteArray()))
        return call("/api/v1/app/client/auth/login", mapOf("account" to email, "password" to password)).getValue("token").jsonPrimitive.content
    }

    @Test
    fun likeCountAndStatusFollowTheLike() = runBlocking {
        val viewer = client(signIn("viewer@example.com"))
        call("/api/v1/app/client/episode/like", mapOf("videoId" to "2001", "episodeNum" to "1"), viewer)

        val count = anonymous.getLikeCount(EpisodeLikeCountRequest("2001", 1)).body<ApiResponse<EpisodeLikeCountResponseData>>()
        assertEquals(1, count.data!!.likeCount)
        val liked = viewer.getLikedStatus(EpisodeLikedStatusRequest("2001", 1)).body<ApiResponse<EpisodeLikedStatusResponseData>>()
        assertTrue(liked.data!!.isLiked)
        viewer.close()
    }

    @Test
    fun likeWithoutLoginIsRefusedByTheValidator() = runBlocking {
        val error = runCatching { call("/api/v1/app/client/episode/like", mapOf("videoId" to "2001", "episodeNum" to "1")) }.exceptionOrNull()
        assertEquals(4209, (error as ApiException.BusinessError).code)
    }
}
