package com.yy.myuko.stubs.backend

import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiValidator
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
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Tests' side of the backend stand-in: started on loopback, with clients that read answers through the
 * project's response validator and a user registered and signed in as the app does it.
 */
class BackendTestClient : AutoCloseable {
    val server = BackendServer().start()
    private val json = Json { ignoreUnknownKeys = true }
    private val clients = mutableListOf<HttpClient>()

    /** A client on the server's base URL, sending [token] as the bearer token when given. */
    fun client(token: String? = null): HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(json) }
        installApiValidator(ApiValidatorConfig(json))
        defaultRequest {
            url(server.baseUrl)
            token?.let { headers.append("Authorization", "Bearer $it") }
        }
    }.also { clients += it }

    /** Posts [body] to [path] (from /api/v1/) and returns the envelope's data. */
    suspend fun call(path: String, body: Map<String, String>, client: HttpClient = client()): JsonObject =
        client.post(path) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body<ApiResponse<JsonObject>>().data!!

    /** Registers with the mailed code and logs in with the password RSA-encrypted under the server's key. */
    suspend fun signIn(email: String): String {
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

    override fun close() {
        clients.forEach { it.close() }
        server.stop()
    }
}
