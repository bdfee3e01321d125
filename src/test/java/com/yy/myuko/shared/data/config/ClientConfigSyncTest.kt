/*
 * Starts the stub backend and the app signed in as one user, and seeds that user's stored config
 * on the server. Through the Koin-provided danmaku use cases it checks that a sync takes opacity
 * 0.5 from the server and that turning danmaku off is uploaded. The upload is polled for with
 * awaitMain, not checked at once.
 */
package com.yy.myuko.shared.data.config

import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.SyncDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuConfigUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Client config sync: the danmaku settings travel through the client-config sync engine:
 * a sync takes the server's stored values, a change made here is uploaded to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ClientConfigSyncTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun syncTakesServerValuesAndUploadsChanges() {
        server.startApp("ann@example.com")
        val id = server.state.userByAccount("ann@example.com")!!.id
        // Writes under the state's lock, the same lock the final read takes. The value is the JSON
        // string "0.5", which the sync must turn into 0.5f.
        synchronized(server.state) { server.state.configs[id] = mutableMapOf("danmaku.opacity" to JsonPrimitive("0.5")) }
        val koin = GlobalContext.get()
        runBlocking {
            // isRight means the use case returned success; each use case is invoked directly.
            assertTrue(koin.get<SyncDanmakuConfigUseCase>()().isRight())
            assertEquals(0.5f, koin.get<GetDanmakuConfigUseCase>()().first().opacity)
            assertTrue(koin.get<UpdateDanmakuConfigUseCase>()(DanmakuConfigMutation.SetEnabled(false)).isRight())
        }
        // Polls until the server holds danmaku.enabled as the JSON string "false". takeIf turns
        // any other value into null, so the wait goes on.
        awaitMain("the upload") { synchronized(server.state) { server.state.configs[id]?.get("danmaku.enabled") }?.takeIf { it == JsonPrimitive("false") } }
    }
}
