package com.yy.myuko.shared.domain.feedback.usecase

import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiValidator
import com.yy.myuko.shared.data.feedback.FeedbackRepositoryImpl
import com.yy.myuko.shared.data.feedback.api.FeedbackApi
import com.yy.myuko.shared.domain.feedback.model.FeedbackSenderType
import com.yy.myuko.shared.domain.feedback.model.ReplyFeedbackInput
import com.yy.myuko.shared.domain.feedback.model.SubmitFeedbackInput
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
 * Jobs 31-32 (feedback): a thread submitted through the use cases is listed, answered by the desk
 * and takes a follow-up.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackUseCasesTest {
    private val server = BackendServer().start()
    private val json = Json { ignoreUnknownKeys = true }
    private val clients = mutableListOf<HttpClient>()

    private fun client(token: String? = null) = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(json) }
        installApiValidator(ApiValidatorConfig(json))
        defaultRequest {
            url(server.baseUrl)
            token?.let { headers.append("Authorization", "Bearer $it") }
        }
    }.also { clients += it }

    @After
    fun stop() {
        clients.forEach { it.close() }
        server.stop()
    }

    private suspend fun call(path: String, body: Map<String, String>): JsonObject =
        client().post("/api/v1/$path") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body<ApiResponse<JsonObject>>().data!!

    private suspend fun signIn(email: String): String {
        call("app/client/auth/send-verify-code", mapOf("email" to email, "scene" to "register"))
        val code = server.state.verifyCodes.getValue(email).first
        call("app/client/auth/register", mapOf("email" to email, "verifyCode" to code, "password" to "secret1", "passwordConfirm" to "secret1"))
        val key = call("user/encrypt-key", emptyMap()).getValue("publicKey").jsonPrimitive.content
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(key))))
        }
        val password = Base64.getEncoder().encodeToString(rsa.doFinal("secret1".toByteArray()))
        return call("app/client/auth/login", mapOf("account" to email, "password" to password)).getValue("token").jsonPrimitive.content
    }

    @Test
    fun submittedFeedbackIsListedWithTheDeskReply() = runBlocking {
        val repository = FeedbackRepositoryImpl(FeedbackApi(client(signIn("user@example.com"))))
        val type = GetFeedbackTypesUseCase(repository)().getOrNull()!!.first()
        SubmitFeedbackUseCase(repository)(SubmitFeedbackInput(type.id, "播放时卡顿严重", "me", "feedback", null)).getOrNull()!!

        val record = GetFeedbackListUseCase(repository)(1).getOrNull()!!.items.single()
        assertEquals(type.id, record.typeId)
        ReplyFeedbackUseCase(repository)(ReplyFeedbackInput(record.id, "还是卡")).getOrNull()!!
        val replies = GetFeedbackRepliesUseCase(repository)(record.id, 1).getOrNull()!!.replies
        assertEquals(listOf(FeedbackSenderType.User, FeedbackSenderType.Admin, FeedbackSenderType.User), replies.map { it.senderType })
    }

    @Test
    fun tooShortFeedbackIsRefusedWithTheServerMessage() = runBlocking {
        val repository = FeedbackRepositoryImpl(FeedbackApi(client(signIn("short@example.com"))))
        val error = SubmitFeedbackUseCase(repository)(SubmitFeedbackInput(1, "卡", "", "", null)).leftOrNull()!!
        assertTrue(error.message.contains("5"))
    }
}
