/*
 * Boots the Ktor client with host addressing. A base64 JSON init config maps the logical host
 * api.myuko.test to local endpoints, each with a priority. Requests through the client show which
 * endpoint answered, and AddressingClient.endpointGroups shows which endpoints are still listed.
 * Connectivity is shadowed so the device reports internet access. Every started server goes into
 * servers, and tearDown stops each one after stopping Koin.
 */
package com.yy.myuko.component.ktor.addressing

import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.feature.addressing.AddressingClient
import com.yy.myuko.ktorAddressingBootInitializer
import com.yy.myuko.ktorBootInitializer
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.ServerSocket
import kotlin.io.encoding.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Host addressing: requests to a logical host go to its endpoints, failing over on errors. */
@RunWith(RobolectricTestRunner::class)
class AddressingPluginTest {
    private val servers = mutableListOf<EmbeddedServer<*, *>>()

    /**
     * Starts a server whose /ping answers "pong" with status, and returns the port the OS chose
     * for it.
     */
    private fun server(status: HttpStatusCode): Int {
        val server = embeddedServer(CIO, port = 0) {
            routing { get("/ping") { call.respondText("pong", status = status) } }
        }.start()
        servers += server
        return runBlocking { server.engine.resolvedConnectors().first().port }
    }

    /**
     * In these tests the endpoint with the lowest priority number is tried first.
     */
    private fun endpoint(port: Int, priority: Int) =
        """{"ip": "127.0.0.1", "port": $port, "protocol": "http", "priority": $priority, "weight": 1}"""

    /** Boots the HTTP client and addressing with [endpoints] behind the host api.myuko.test. */
    private fun bootClient(vararg endpoints: String): HttpClient {
        // The device is online: its active network reaches the internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object with INTERNET, attached to the active network, is what makes the
        // device count as online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Groups map each logical host to a list of endpoints, in the order given.
        val config = """{"groups": {"api.myuko.test": [${endpoints.joinToString()}]}}"""
        val koinBoot = KoinBoot()
        val dsl = KoinBootDSL(koinBoot).apply {
            ktorBootInitializer()
            ktorAddressingBootInitializer()
            // The config is passed as the base64 of its UTF-8 JSON bytes.
            properties(mapOf("addressing.appId" to "test", "addressing.initConfigB64" to Base64.encode(config.encodeToByteArray())))
            // The application is declared as a Context as well, so Context can be resolved from
            // the container.
            appDeclaration { koin.declare(RuntimeEnvironment.getApplication(), secondaryTypes = listOf(android.content.Context::class)) }
        }
        // The HttpClient comes from the Koin instance this boot started.
        return koinBoot.run(dsl.getAppDeclaration()).koin.get()
    }

    /**
     * Returns the ports still listed for the host, in order, or an empty list if the host is
     * absent.
     */
    private fun groupPorts() =
        GlobalContext.get().get<AddressingClient>().endpointGroups.value["api.myuko.test"].orEmpty().map { it.port }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        servers.forEach { it.stop(0, 0) }
    }

    @Test
    fun failsOverFromRefusedAndGatewayEndpointsAndReportsThem() {
        // The socket is bound and then closed by use, leaving a local port that refuses
        // connections.
        val closedPort = ServerSocket(0).use { it.localPort }
        val gateway = server(HttpStatusCode.ServiceUnavailable)
        val ok = server(HttpStatusCode.OK)
        val client = bootClient(endpoint(closedPort, 0), endpoint(gateway, 1), endpoint(ok, 2))

        // The URL names the logical host, and addressing sends the request to a listed endpoint.
        val response = runBlocking { client.get("http://api.myuko.test/ping") }

        assertEquals(HttpStatusCode.OK, response.status)
        assertEquals("pong", runBlocking { response.bodyAsText() })
        // Both failing endpoints were reported and left the group.
        assertEquals(listOf(ok), groupPorts())
    }

    @Test
    fun businessErrorReturnsAtOnceAndOtherHostsPassUnchanged() {
        val notFound = server(HttpStatusCode.NotFound)
        val ok = server(HttpStatusCode.OK)
        val client = bootClient(endpoint(notFound, 0), endpoint(ok, 1))

        // A 404 comes back as is, without failing over, and both endpoints stay in the group.
        assertEquals(HttpStatusCode.NotFound, runBlocking { client.get("http://api.myuko.test/ping").status })
        assertEquals(listOf(notFound, ok), groupPorts())
        // A host absent from the groups, here a plain IP and port, is reached directly.
        assertEquals("pong", runBlocking { client.get("http://127.0.0.1:$ok/ping").bodyAsText() })
    }
}
