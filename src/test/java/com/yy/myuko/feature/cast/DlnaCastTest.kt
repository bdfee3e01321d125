package com.yy.myuko.feature.cast

import com.sun.net.httpserver.HttpServer
import com.yy.myuko.feature.cast.dlna.cast
import com.yy.myuko.feature.cast.proxy.CastProxyServer
import com.yy.myuko.feature.cast.ssdp.discoverDevices
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import kotlin.concurrent.thread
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

/** Job 35: find a renderer over SSDP, then SetAVTransportURI + Play; media through the proxy. */
@RunWith(RobolectricTestRunner::class)
class DlnaCastTest {
    private val actions = mutableListOf<String>()
    private var failPlay = false
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/desc.xml") { ex ->
            val xml = """<root><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>
                <friendlyName>Living Room TV</friendlyName><serviceList><service>
                <serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>
                <serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><controlURL>/ctl/av</controlURL>
                </service></serviceList></device></root>""".toByteArray()
            ex.sendResponseHeaders(200, xml.size.toLong())
            ex.responseBody.use { it.write(xml) }
        }
        createContext("/ctl/av") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            actions += ex.requestHeaders.getFirst("SOAPACTION") + " " + Regex("<CurrentURI>(.*)</CurrentURI>").find(body)?.groupValues?.get(1).orEmpty()
            val fault = failPlay && body.contains("u:Play")
            val reply = (if (fault) "<s:Fault><detail><errorCode>701</errorCode><errorDescription>Transition not available</errorDescription></detail></s:Fault>" else "<ok/>").toByteArray()
            ex.sendResponseHeaders(if (fault) 500 else 200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        createContext("/media/live.m3u8") { ex ->
            val playlist = "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\nseg1.ts\n".toByteArray()
            val ok = ex.requestHeaders.getFirst("Referer") == "https://site.example/"
            ex.sendResponseHeaders(if (ok) 200 else 403, playlist.size.toLong())
            ex.responseBody.use { it.write(playlist) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${http.address.port}"
    private val ssdp = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))

    @After
    fun tearDown() {
        ssdp.close()
        http.stop(0)
    }

    @Test
    fun discoversRendererAndCasts() = runBlocking {
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(2048), 2048)
            runCatching {
                ssdp.receive(packet)
                check(String(packet.data, 0, packet.length).startsWith("M-SEARCH"))
                val reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: $base/desc.xml\r\n" +
                    "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nUSN: uuid:tv-1\r\n\r\n").toByteArray()
                ssdp.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
        }
        val device = withTimeout(10_000) {
            discoverDevices(searchAddress = "127.0.0.1", port = ssdp.localPort, listenForAnnouncements = false).first()
        }
        assertEquals("Living Room TV", device.friendlyName)

        assertTrue(device.cast("http://cdn.example/a&b.mp4", "Film", episodeLabel = "EP1"))
        assertEquals(
            listOf(
                "\"urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI\" http://cdn.example/a&amp;b.mp4",
                "\"urn:schemas-upnp-org:service:AVTransport:1#Play\" ",
            ),
            actions,
        )
        // A SOAP fault from Play fails the cast.
        failPlay = true
        assertFalse(device.cast("http://cdn.example/b.mp4", "Film"))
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
            assertTrue(lines[1], Regex("#EXT-X-KEY:METHOD=AES-128,URI=\"http://127.0.0.1:\\d+/cast/\\w+/media\"").matches(lines[1]))
            assertTrue(lines[2], lines[2].startsWith("http://127.0.0.1:") && lines[2] != lines[1])
        } finally {
            proxy.stop()
        }
    }
}
