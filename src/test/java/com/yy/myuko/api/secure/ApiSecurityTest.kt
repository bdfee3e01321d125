/*
 * Starts the stub backend with an app id and payload bytes, then boots the Koin-wired Ktor client
 * with signing enabled and the same app id and payloads. It checks that signed requests pass and
 * that one altered after signing is refused. The bootstrap initializer has to succeed before the
 * first signed call. The Tamper client plugin, registered as an extra HttpClientConfig under a
 * qualifier, rewrites the nonce header only on requests with a tamper parameter.
 */
package com.yy.myuko.api.secure

import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.api.response.ApiException
import com.yy.myuko.api.secure.bootstrap.BootstrapInitializer
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.feature.deviceinfo.createDeviceProvider
import com.yy.myuko.ktorApiBootInitializer
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.stubs.backend.BackendSecurity
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiSecurityTest {

    private val appId = "myuko-app"
    private val payloads = listOf("0011223344556677", "8899aabbccddeeff", "0123456789abcdef", "fedcba9876543210")
    /**
     * The backend receives the four payload strings joined and decoded as hex bytes. The client
     * receives the same four strings one by one as payload0 to payload3, so both sides start from
     * identical material.
     */
    private val server = BackendServer(security = BackendSecurity(appId, payloads.joinToString("").hexToByteArray())).start()

    @After
    fun stop() = server.stop()

    @Test
    fun signedRequestsAreAcceptedAndATamperedOneRefused() = runBlocking {
        val boot = KoinBootDSL(KoinBoot()).apply {
            ktorBootInitializer()
            ktorApiBootInitializer()
            // Points the client at the server started above.
            properties(mapOf("ktor.client.request.url" to server.baseUrl))
            properties {
                api {
                    security {
                        appId = this@ApiSecurityTest.appId
                        enabled = true
                    }
                    appconfig {
                        payload0 = payloads[0]
                        payload1 = payloads[1]
                        payload2 = payloads[2]
                        payload3 = payloads[3]
                        payloadV = "00000001"
                    }
                }
            }
            module {
                single<DeviceProvider> { createDeviceProvider(ApplicationProvider.getApplicationContext(), "") }
                // Installed after the API plugins (by qualifier name): changes the nonce once signed.
                single<HttpClientConfig<*>.() -> Unit>(named("Tamper")) {
                    {
                        install(createClientPlugin("Tamper") {
                            // Only requests with a tamper query parameter are changed, so the two
                            // plain calls keep valid signatures.
                            onRequest { request, _ -> if ("tamper" in request.url.parameters) request.headers["X-Nonce"] = "0".repeat(32) }
                        })
                    }
                }
            }
        }
        val koin = koinApplication(boot.getAppDeclaration()).koin
        val client = koin.get<HttpClient>()
        // The bootstrap step runs before any request, and the test requires it to report success.
        assertTrue(koin.get<BootstrapInitializer>().initialize())

        val path = "/api/v1/app/client/auth/email-whitelist"
        assertTrue(client.get(path).bodyAsText().startsWith("""{"code":200"""))
        // A second call signs with a fresh nonce, so the replay check lets it through.
        assertTrue(client.get(path).bodyAsText().startsWith("""{"code":200"""))

        val refused = runCatching { client.get(path) { parameter("tamper", 1) } }.exceptionOrNull()
        // The refusal arrives as a business envelope and surfaces as BusinessError; 4104 is the
        // code this stub backend answers with.
        assertEquals(4104, (refused as ApiException.BusinessError).code)
    }
}
