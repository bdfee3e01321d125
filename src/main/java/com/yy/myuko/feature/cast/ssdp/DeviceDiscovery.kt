/*
 * Discovers UPnP devices over SSDP as a cold flow. One loop sends M-SEARCH requests and reads
 * unicast 200 responses. Another optional loop reads multicast ssdp:alive announcements. Both
 * loops hand headers to resolve, where a shared tracker decides whether a location needs fetching.
 * Each description is fetched in its own coroutine, parsed and emitted. When the collector stops,
 * awaitClose closes the sockets, which ends both blocking loops, then the HTTP client and the
 * multicast lock.
 */
package com.yy.myuko.feature.cast.ssdp

import android.content.Context
import android.net.wifi.WifiManager
import co.touchlab.kermit.Logger
import com.yy.myuko.core.platform.MyukoBuildConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private val discoveryLogger = Logger.withTag("DeviceDiscovery")

const val SSDP_MULTICAST_ADDRESS = "239.255.255.250"
const val SSDP_PORT = 1900
const val MEDIA_RENDERER_TARGET = "urn:schemas-upnp-org:device:MediaRenderer:1"

/**
 * Finds DLNA renderers: sends an SSDP M-SEARCH every [searchIntervalMillis] to
 * [searchAddress]:[port], and (with [listenForAnnouncements]) listens for `ssdp:alive`
 * announcements. Each new location's description is fetched and parsed once per lease; devices
 * are emitted as they resolve. Runs until the collector stops. With a [context], a Wi-Fi
 * multicast lock is held meanwhile.
 */
fun discoverDevices(
    context: Context? = null,
    searchTarget: String = MEDIA_RENDERER_TARGET,
    searchAddress: String = MyukoBuildConfig.ssdpAddress?.substringBeforeLast(':') ?: SSDP_MULTICAST_ADDRESS,
    port: Int = MyukoBuildConfig.ssdpAddress?.substringAfterLast(':')?.toInt() ?: SSDP_PORT,
    searchIntervalMillis: Long = 5_000,
    descriptionTimeoutMillis: Long = 5_000,
    listenForAnnouncements: Boolean = true,
): Flow<DeviceInfo> = channelFlow {
    // Null without a context or when the lock cannot be taken; discovery still runs, though
    // multicast replies may not arrive.
    val lock = context?.let { acquireMulticastLock(it) }
    // Shared by the search and announcement loops, so a device seen through both is fetched only
    // as the tracker allows.
    val tracker = LocationResolutionTracker()
    val client = HttpClient {
        install(HttpTimeout) {
            // Connecting gets at most 3 s even when the description timeout is longer.
            connectTimeoutMillis = minOf(3_000, descriptionTimeoutMillis)
            requestTimeoutMillis = descriptionTimeoutMillis
            socketTimeoutMillis = descriptionTimeoutMillis
        }
    }

    suspend fun resolve(headers: Map<String, String>) {
        // The tracker refuses locations it is already handling or still treats as resolved.
        if (!tracker.tryStart(headers)) return
        val location = headers.getValue("location")
        // Fetching in a child coroutine keeps slow devices from stalling the receive loops.
        launch {
            val device = runCatching {
                val response = client.get(location)
                check(response.status.isSuccess()) { "HTTP ${response.status.value}" }
                parseXmlContent(location, response.bodyAsText())
            }.onFailure {
                discoveryLogger.w { "设备描述获取失败: location=$location, reason=${it::class.simpleName}" }
            }.getOrNull()
            // The tracker learns whether this fetch succeeded before the device is emitted.
            tracker.complete(headers, device != null)
            device?.let { send(it) }
        }
    }

    // Bound to an ephemeral port; the 500 ms timeout wakes receive so the loop can check
    // cancellation and the search interval.
    val search = DatagramSocket(InetSocketAddress(0)).apply { soTimeout = 500 }
    launch(Dispatchers.IO) {
        // HOST always names the standard multicast group, even when target points elsewhere.
        val request = (
            "M-SEARCH * HTTP/1.1\r\nHOST: $SSDP_MULTICAST_ADDRESS:$SSDP_PORT\r\nMAN: \"ssdp:discover\"\r\n" +
                "MX: 3\r\nST: $searchTarget\r\n\r\n"
            ).toByteArray()
        val target = InetSocketAddress(searchAddress, port)
        val buffer = ByteArray(8 * 1024)
        var nextSearch = 0L
        while (currentCoroutineContext().isActive && !search.isClosed) {
            val now = discoveryClockOrigin.elapsedNow().inWholeMilliseconds
            // nextSearch starts at 0, so the first pass sends at once; with 5,000 ms intervals,
            // later sends follow at 5 s, 10 s and so on.
            if (now >= nextSearch) {
                // A failed send is only logged, and the loop keeps receiving.
                runCatching { search.send(DatagramPacket(request, request.size, target)) }
                    .onFailure { discoveryLogger.w { "M-SEARCH 发送失败: reason=${it::class.simpleName}" } }
                nextSearch = now + searchIntervalMillis
            }
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                search.receive(packet)
            } catch (timeout: SocketTimeoutException) {
                continue
            } catch (closed: java.net.SocketException) {
                // Thrown once awaitClose closes the socket, which ends the loop.
                break
            }
            val headers = parseSsdpHeaders(String(packet.data, 0, packet.length, Charsets.UTF_8))
            // Only successful search responses are resolved; other datagrams are ignored.
            if (headers[""]?.startsWith("HTTP/1.1 200") == true) resolve(headers)
        }
    }

    val listener = if (listenForAnnouncements) {
        // If the multicast listener cannot be created, discovery falls back to searching alone.
        runCatching { createPlatformSsdpAliveListener(SSDP_MULTICAST_ADDRESS, SSDP_PORT) }
            .onFailure { discoveryLogger.w { "SSDP 监听不可用: reason=${it::class.simpleName}" } }
            .getOrNull()
    } else {
        null
    }
    if (listener != null) {
        launch(Dispatchers.IO) {
            while (currentCoroutineContext().isActive) {
                // A null message means the listener was closed, which ends the loop.
                val headers = parseSsdpHeaders(listener.receive() ?: break)
                if (headers[""]?.startsWith("NOTIFY") == true && headers["nts"] == "ssdp:alive") resolve(headers)
            }
        }
    }

    awaitClose {
        search.close()
        listener?.close()
        client.close()
        lock?.release()
    }
}.flowOn(Dispatchers.IO)

private fun acquireMulticastLock(context: Context): WifiManager.MulticastLock? {
    val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
    // Not reference-counted, so the single release in awaitClose frees it however often acquire
    // ran.
    val lock = wifi.createMulticastLock("myuko-ssdp").apply { setReferenceCounted(false) }
    // The lock is returned only when tryAcquireMulticastLock reports success, so awaitClose never
    // releases a lock that was never held.
    return lock.takeIf { tryAcquireMulticastLock { it.acquire() } }
}
