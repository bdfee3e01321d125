package com.yy.myuko.shared.data.episode.api

import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusRequest
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/** Job 34 (episode likes): the episode like API, against the local backend, follows a signed-in user's like. */
@RunWith(RobolectricTestRunner::class)
class EpisodeLikeApiTest {
    private val server = BackendServer().start()
    private val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { json() }
        defaultRequest { url(server.baseUrl) }
    }

    @After
    fun stop() {
        client.close()
        server.stop()
    }

    private suspend fun call(path: String, body: Map<String, String>, token: String? = null): JsonObject =
        client.post(path) {
            contentType(ContentType.Application.Json)
            token?.let { bearerAuth(it) }
            setBody(body)
        }.body<JsonObject>()

    private fun JsonObject.data(key: String) = getValue("data").jsonObject.getValue(key).jsonPrimitive.content

    @Test
    fun likeCountAndStatusFollowTheLike() = runBlocking {
        val email = "viewer@example.com"
        call("/api/v1/app/client/auth/send-verify-code", mapOf("email" to email, "scene" to "register"))
        val code = server.state.verifyCodes.getValue(email).first
        call("/api/v1/app/client/auth/register", mapOf("email" to email, "verifyCode" to code, "password" to "secret1", "passwordConfirm" to "secret1"))
        // The login password travels RSA-encrypted with the key the server hands out.
        val key = call("/api/v1/user/encrypt-key", emptyMap()).data("publicKey")
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(key))))
        }
        val password = Base64.getEncoder().encodeToString(rsa.doFinal("secret1".toByteArray()))
        val token = call("/api/v1/app/client/auth/login", mapOf("account" to email, "password" to password)).data("token")
        call("/api/v1/app/client/episode/like", mapOf("videoId" to "2001", "episodeNum" to "1"), token)

        val count = client.getLikeCount(EpisodeLikeCountRequest("2001", 1)).body<JsonObject>()
        assertEquals("200", count.getValue("code").jsonPrimitive.content)
        assertEquals("1", count.data("likeCount"))
        val authed = HttpClient(OkHttp) {
            install(ContentNegotiation) { json() }
            defaultRequest { url(server.baseUrl); headers.append("Authorization", "Bearer $token") }
        }
        assertEquals("true", authed.getLikedStatus(EpisodeLikedStatusRequest("2001", 1)).body<JsonObject>().data("isLiked"))
        assertEquals("false", client.getLikedStatus(EpisodeLikedStatusRequest("2001", 1)).body<JsonObject>().data("isLiked"))
        authed.close()
    }
}
