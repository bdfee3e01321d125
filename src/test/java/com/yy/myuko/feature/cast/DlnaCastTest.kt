/*
 * Tests DLNA casting against local servers: a JDK HttpServer on loopback serving one HLS playlist,
 * the backend stub, and a DlnaRenderer on an ephemeral SSDP port. One test discovers the renderer
 * by a unicast search and expects a cast of missing media to fail with nothing played. The other
 * starts CastProxyServer, registers the playlist together with a Referer header, then fetches the
 * proxied copy and checks that its URIs are rewritten. All three servers are stopped after each
 * test.
 */
package com.yy.myuko.feature.cast

import com.sun.net.httpserver.HttpServer
import com.yy.myuko.feature.cast.dlna.cast
import com.yy.myuko.feature.cast.proxy.CastProxyServer
import com.yy.myuko.feature.cast.ssdp.discoverDevices
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.dlna.DlnaRenderer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DLNA casting's error path (a Play the renderer faults) and the proxy that carries media needing headers. */
@RunWith(RobolectricTestRunner::class)
class DlnaCastTest {
    /**
     * Port 0 picks a free port, and a backlog of 0 uses the system default.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/media/live.m3u8") { ex ->
            val playlist = "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\nseg1.ts\n".toByteArray()
            // Any other Referer gets a 403, so a successful read through the proxy shows that the
            // proxy sent the registered header.
            val ok = ex.requestHeaders.getFirst("Referer") == "https://site.example/"
            ex.sendResponseHeaders(if (ok) 200 else 403, playlist.size.toLong())
            ex.responseBody.use { it.write(playlist) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${http.address.port}"
    private val backend = BackendServer().start()
    private val renderer = DlnaRenderer(ssdpPort = 0, friendlyName = "Living Room TV").start()

    @After
    fun tearDown() {
        renderer.stop()
        backend.stop()
        http.stop(0)
    }

    /** Media the renderer cannot fetch: its Play answers a SOAP fault, which fails the cast. */
    @Test
    fun playFaultFailsTheCast() = runBlocking {
        val device = withTimeout(30_000) {
            discoverDevices(searchAddress = "127.0.0.1", port = renderer.port, listenForAnnouncements = false).first()
        }
        assertFalse(device.cast("${backend.baseUrl}/media/none.mp4", "Film"))
        // played stays empty, so the faulted Play started nothing.
        assertEquals(emptyList<String>(), renderer.played)
    }

    @Test
    fun proxyAddsHeadersAndRewritesPlaylist() = runBlocking {
        val proxy = CastProxyServer()
        proxy.start()
        try {
            val media = proxy.registerForCast("$base/media/live.m3u8", mapOf("Referer" to "https://site.example/"), "127.0.0.1")
            assertEquals("application/vnd.apple.mpegurl", media.mimeType)
            val lines = URL(media.url).readText().lines()
            assertEquals("#EXTM3U", lines[0])
            // The key URI becomes an absolute proxy URL of the form /cast/<id>/media on loopback.
            assertTrue(lines[1], Regex("#EXT-X-KEY:METHOD=AES-128,URI=\"http://127.0.0.1:\\d+/cast/\\w+/media\"").matches(lines[1]))
            // The segment line is also rewritten to a proxy URL, and it differs from the key's
            // URL.
            assertTrue(lines[2], lines[2].startsWith("http://127.0.0.1:") && lines[2] != lines[1])
        } finally {
            proxy.stop()
        }
    }
}
