/*
 * Stands in for a DLNA media renderer (a TV on the LAN), the device the cast screen finds and plays on.
 * It answers SSDP M-SEARCH requests (unicast to its port on loopback, or to the SSDP multicast group
 * 239.255.255.250 on its port) with the location of its device description, which lists one AVTransport
 * service. Its control URL takes SetAVTransportURI (keeps the URI) and Play (fetches the media at that
 * URI and logs what it plays); Play with no URI set, or with media it cannot fetch, answers a SOAP fault
 * (UPnP 701 / 716) as a device does. Its HTTP side listens on 127.0.0.1.
 */
package com.yy.myuko.stubs.dlna

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread

class DlnaRenderer(
    private val ssdpPort: Int = 1900,
    val friendlyName: String = "Myuko Test Renderer",
) {
    val uuid = "uuid:" + UUID.nameUUIDFromBytes(friendlyName.toByteArray())
    /** What Play played: "uri (n bytes)". */
    val played = mutableListOf<String>()
    var currentUri: String? = null
        private set
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var socket: MulticastSocket? = null
    val httpPort: Int get() = http.address.port
    /** The UDP port it answers M-SEARCH on (a free one when started with 0). */
    val port: Int get() = socket?.localPort ?: ssdpPort

    fun start(): DlnaRenderer {
        // Only the description and control URL get a handler here. The SCPDURL and eventSubURL
        // that the description lists answer nothing, whereas a UPnP device serves its service
        // description there and takes event subscriptions.
        http.createContext("/description.xml") { ex -> ex.reply(200, description(), "text/xml") }
        http.createContext("/AVTransport/control") { ex -> control(ex) }
        http.start()
        val s = MulticastSocket(ssdpPort)
        NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && it.supportsMulticast() }.forEach { nif ->
            runCatching { s.joinGroup(InetSocketAddress(InetAddress.getByName(SSDP_GROUP), ssdpPort), nif) }
        }
        socket = s
        thread(isDaemon = true, name = "dlna-ssdp") { answerSearches(s) }
        log("$friendlyName: SSDP on port ${s.localPort}, description http://127.0.0.1:$httpPort/description.xml")
        return this
    }

    fun stop() {
        socket?.close()
        http.stop(0)
    }

    private fun answerSearches(s: MulticastSocket) {
        val buffer = ByteArray(4096)
        while (!s.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            runCatching { s.receive(packet) }.onFailure { return }
            val text = String(packet.data, 0, packet.length, Charsets.UTF_8)
            if (!text.startsWith("M-SEARCH")) continue
            val st = text.lines().firstOrNull { it.startsWith("ST:", ignoreCase = true) }?.substringAfter(':')?.trim() ?: continue
            // Only these four search targets get a reply. A UPnP device also answers a search for
            // its own UDN, and it waits a random delay of up to the MX header's seconds before
            // replying; this stub replies at once.
            if (st !in setOf("ssdp:all", "upnp:rootdevice", DEVICE_TYPE, SERVICE_TYPE)) continue
            val reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                "LOCATION: http://127.0.0.1:$httpPort/description.xml\r\nSERVER: Linux UPnP/1.0 MyukoRenderer/1.0\r\n" +
                "ST: $st\r\nUSN: $uuid::$st\r\n\r\n").toByteArray()
            runCatching { s.send(DatagramPacket(reply, reply.size, packet.socketAddress)) }
        }
    }

    private fun description() = """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major><minor>0</minor></specVersion>
<device><deviceType>$DEVICE_TYPE</deviceType><friendlyName>$friendlyName</friendlyName>
<manufacturer>Myuko</manufacturer><modelName>Renderer stand-in</modelName><UDN>$uuid</UDN>
<serviceList><service><serviceType>$SERVICE_TYPE</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>
<SCPDURL>/AVTransport/scpd.xml</SCPDURL><controlURL>/AVTransport/control</controlURL><eventSubURL>/AVTransport/event</eventSubURL></service></serviceList>
</device></root>"""

    private fun control(ex: HttpExchange) {
        val action = ex.requestHeaders.getFirst("SOAPACTION").orEmpty().trim('"').substringAfter('#')
        val body = ex.requestBody.readBytes().decodeToString()
        when (action) {
            "SetAVTransportURI" -> {
                currentUri = Regex("<CurrentURI>(.*?)</CurrentURI>", RegexOption.DOT_MATCHES_ALL).find(body)?.groupValues?.get(1)?.unescapeXml()
                log("$friendlyName: SetAVTransportURI $currentUri")
                ex.reply(200, envelope("<u:SetAVTransportURIResponse xmlns:u=\"$SERVICE_TYPE\"/>"), "text/xml")
            }
            "Play" -> {
                val uri = currentUri ?: return ex.fault(701, "Transition not available")
                // Play here downloads the whole resource in one go and records its byte count
                // instead of rendering it. The InstanceID and Speed arguments are ignored.
                val size = runCatching { fetch(uri) }.getOrElse {
                    log("$friendlyName: cannot fetch $uri (${it.message})")
                    return ex.fault(716, "Resource not found")
                }
                synchronized(played) { played += "$uri ($size bytes)" }
                log("$friendlyName: playing $uri ($size bytes)")
                ex.reply(200, envelope("<u:PlayResponse xmlns:u=\"$SERVICE_TYPE\"/>"), "text/xml")
            }
            else -> ex.fault(401, "Invalid Action")
        }
    }

    private fun fetch(uri: String): Int {
        val connection = URL(uri).openConnection() as HttpURLConnection
        connection.connectTimeout = 5_000
        connection.readTimeout = 5_000
        try {
            check(connection.responseCode in 200..299) { "HTTP ${connection.responseCode}" }
            return connection.inputStream.use { it.readBytes().size }
        } finally {
            connection.disconnect()
        }
    }

    private fun HttpExchange.fault(code: Int, description: String) = reply(
        500,
        envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>" +
            "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>$code</errorCode>" +
            "<errorDescription>$description</errorDescription></UPnPError></detail></s:Fault>"),
        "text/xml",
    )

    private fun HttpExchange.reply(status: Int, text: String, type: String) {
        val bytes = text.toByteArray()
        responseHeaders.add("Content-Type", "$type; charset=\"utf-8\"")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    private fun envelope(body: String) =
        "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>$body</s:Body></s:Envelope>"

    private fun String.unescapeXml() =
        replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")

    private fun log(line: String) = println("[dlna] $line")

    companion object {
        const val SSDP_GROUP = "239.255.255.250"
        const val DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1"
        const val SERVICE_TYPE = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}

/** Starts the renderer: `main [ssdpPort]` (1900 when not given) and keeps it running. */
fun main(args: Array<String>) {
    DlnaRenderer(args.firstOrNull()?.toInt() ?: 1900).start()
    Thread.currentThread().join()
}
