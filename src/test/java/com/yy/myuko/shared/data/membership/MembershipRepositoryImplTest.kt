package com.yy.myuko.shared.data.membership

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiValidator
import com.yy.myuko.shared.data.membership.api.MembershipApi
import com.yy.myuko.shared.domain.membership.MembershipEntitlementChangeBus
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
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
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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
 * Job 11 (member centre) / 44 (VIP unlock): the membership repository reads the catalog and the
 * signed-in user's level from the local backend; redeeming a VIP card turns None into Active.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipRepositoryImplTest {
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
    fun redeemingVipCardMakesMembershipActive() = runBlocking {
        val member = client(signIn("member@example.com"))
        val repository = MembershipRepositoryImpl(MembershipApi(member))

        assertEquals(CurrentMembership.None, repository.refreshCurrentMembership(true).getOrNull())
        assertEquals(listOf("1", "2"), repository.catalog.value!!.sortedByRank().map { it.levelId })

        call("/api/v1/app/client/card/redeem", mapOf("cardCode" to "VIP1-0001-BBBB"), member)
        val active = repository.refreshCurrentMembership(false).getOrNull() as CurrentMembership.Active
        assertEquals("1", active.level.levelId)
        assertEquals(1, active.status.remainingDays())
        assertEquals(active, repository.currentMembership.value)
        member.close()
    }

    @Test
    fun failedRefreshKeepsMembershipAndStillNotifies() = runBlocking {
        val repository = MembershipRepositoryImpl(MembershipApi(anonymous))
        val bus = MembershipEntitlementChangeBus()
        val change = async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }

        RefreshMembershipUseCase(repository, bus).invoke()

        change.await()
        assertTrue(repository.refreshCurrentMembership(false) is Either.Left)
        assertEquals(CurrentMembership.None, repository.currentMembership.value)
    }
}
