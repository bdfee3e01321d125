/*
 * Tests KoinBoot as driven through KoinBootDSL: it registers the Ktor initializer, an
 * auto-configuration, properties, a declaration, the caller's block, a module and a lifecycle
 * extender. Each callback appends to events, so the list records the order the boot ran them in.
 * Boots use GlobalContext, which is why tearDown stops Koin. The second test shows that starting a
 * new boot stops the previous one, running its doStopping.
 */
package com.yy.myuko.component.koin

import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import com.yy.myuko.component.ktor.ktor
import com.yy.myuko.component.ktor.ktorJsonQualifier
import com.yy.myuko.ktorBootInitializer
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner

/** Start chain: the boot applies initializers, properties, the caller's block, modules and extenders in order. */
@RunWith(RobolectricTestRunner::class)
class KoinBootTest {
    /**
     * A new test-class instance per test gives each test an empty log, and all boots within one
     * test share it.
     */
    private val events = mutableListOf<String>()

    /**
     * callerBlock is applied after the default properties, so its values are the ones that win, as
     * the first test's URL shows.
     */
    private fun boot(name: String, callerBlock: KoinBootDSL.() -> Unit = {}): KoinBoot {
        val koinBoot = KoinBoot()
        val dsl = KoinBootDSL(koinBoot).apply {
            ktorBootInitializer()
            autoConfigurations(koinAutoConfiguration {
                // missInstances for String is false once a String is declared. Logging true shows
                // the auto-configuration runs after the module's single is loaded, even though the
                // module is added later in the DSL.
                events += "auto sees module: ${!missInstances(TypeQualifier(String::class))}"
            })
            properties { ktor { client { contentNegotiation { json { encodeDefaults = true } } } } }
            // The default URL points at port 1. The ping only reaches the test server if the
            // caller's URL replaced this one.
            properties(mapOf("ktor.client.request.url" to "http://127.0.0.1:1/"))
            appDeclaration { events += "declaration" }
            callerBlock()
            module { single { "module of $name" } }
            extenders(object : KoinLifecycleExtender {
                // Resolving String here proves the module is loaded by the time the extender
                // reaches running.
                override fun doRunning(context: KoinBootContext) {
                    events += "running $name: ${context.koin.get<String>()}"
                }

                override fun doStopping(context: KoinBootContext) {
                    events += "stopping $name"
                }
            })
        }
        koinBoot.run(dsl.getAppDeclaration())
        return koinBoot
    }

    @After
    fun tearDown() {
        // Stopping the global context lets the next test start Koin from scratch.
        GlobalContext.stopKoin()
    }

    @Test
    fun bootAppliesStepsInOrderAndCallerOverridesDefaults() {
        val server = embeddedServer(CIO, port = 0) {
            routing { get("/api/v1/ping") { call.respondText("pong") } }
        }.start()
        try {
            val port = runBlocking { server.engine.resolvedConnectors().first().port }
            boot("a") {
                properties(mapOf("ktor.client.request.url" to "http://127.0.0.1:$port/"))
                properties { app { logger { level = Level.ERROR } } }
            }
            val koin = GlobalContext.get()

            // No stopping entry appears, because the boot is still running when events are read.
            assertEquals(listOf("declaration", "auto sees module: true", "running a: module of a"), events)
            // The nested json block ends up as the Json registered under ktorJsonQualifier.
            assertTrue(koin.get<Json>(KoinBootQualifiers.ktorJsonQualifier).configuration.encodeDefaults)
            assertEquals(Level.ERROR, koin.logger.level)
            // The caller's URL replaced the default one, so a relative path reaches the server.
            assertEquals("pong", runBlocking { koin.get<HttpClient>().get("api/v1/ping").bodyAsText() })
        } finally {
            server.stop(0, 0)
        }
    }

    @Test
    fun newBootStopsThePreviousOne() {
        val first = boot("a")
        boot("b")
        // Stopping a after b's boot adds nothing to events, so a was already stopped when b
        // started.
        first.stop()

        assertEquals(
            listOf(
                "declaration", "auto sees module: true", "running a: module of a",
                "stopping a",
                "declaration", "auto sees module: true", "running b: module of b",
            ),
            events,
        )
        // The global context now resolves b's module.
        assertEquals("module of b", GlobalContext.get().get<String>())
    }
}
