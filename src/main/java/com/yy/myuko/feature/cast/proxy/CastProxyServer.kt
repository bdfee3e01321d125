/*
 * A local HTTP proxy that casting devices fetch media through, so requests upstream carry headers
 * the device cannot send. registerForCast stores a URL with its headers under a short id and
 * returns a LAN address for it. A device's GET on /cast/{id}/{name} looks the entry up, fetches
 * the source with those headers and the device's Range, and then either rewrites a playlist or
 * streams the body. When a playlist is rewritten, each URL inside it is registered and pointed
 * back at this proxy. The entry maps are guarded by synchronized(entries), and start and stop by
 * the mutex; boundPort stays 0 until start has run.
 */
package com.yy.myuko.feature.cast.proxy

import co.touchlab.kermit.Logger
import com.yy.myuko.feature.cast.upnp.inferMediaType
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import io.ktor.http.contentType
import io.ktor.server.application.call
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytesWriter
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A local HTTP server that casting devices fetch media through: it adds the request headers
 * (referer, cookies, ...) a source needs and the device cannot send. Playlists are rewritten so
 * their segments, keys and variants come through the proxy too. Range requests pass through.
 */
class CastProxyServer(private val port: Int = 0) {
    private val log = Logger.withTag("CastProxyServer")
    private val mutex = Mutex()
    /**
     * Insertion order lets register evict the oldest entries first.
     */
    private val entries = LinkedHashMap<String, CastEntry>()
    /**
     * Reverse index, so registering a URL twice reuses its id.
     */
    private val idsByUrl = HashMap<String, String>()
    /**
     * Ids are base 36: 35 becomes "z" and 36 becomes "10".
     */
    private var nextId = 1L
    private var server: EmbeddedServer<*, *>? = null
    /**
     * The real port, which differs from port when port is 0 and the system picks one.
     */
    private var boundPort = 0

    /**
     * One client serves every proxied request, and HttpCookies keeps cookies set by upstream
     * responses for later requests.
     */
    private val client = HttpClient {
        install(HttpCookies)
        install(HttpTimeout) {
            connectTimeoutMillis = 10_000
            socketTimeoutMillis = 30_000
        }
    }

    private data class CastEntry(val url: String, val headers: Map<String, String>)

    /** Starts the server once; later calls do nothing. */
    suspend fun start() = mutex.withLock {
        if (server != null) return@withLock
        /**
         * Bound on all interfaces so devices on the LAN can connect.
         */
        val started = embeddedServer(CIO, port = port, host = "0.0.0.0") {
            routing {
                get("/cast/{id}/{name?}") {
                    // An id that is unknown or already evicted gets 404.
                    val entry = synchronized(entries) { entries[call.parameters["id"]] }
                    if (entry == null) {
                        call.respond(HttpStatusCode.NotFound)
                        return@get
                    }
                    // Rewritten playlist URLs use the Host header the device sent, so they reach
                    // the proxy the same way the device did.
                    val host = call.request.headers[HttpHeaders.Host] ?: "127.0.0.1:$boundPort"
                    client.prepareGet(entry.url) {
                        entry.headers.forEach { (name, value) -> header(name, value) }
                        // Forwarding Range lets the device seek inside media files.
                        call.request.headers[HttpHeaders.Range]?.let { header(HttpHeaders.Range, it) }
                    }.execute { upstream ->
                        val type = upstream.contentType()
                        // A body counts as a playlist when the upstream content type or the type
                        // inferred from the URL mentions mpegurl.
                        val playlist = type?.contentSubtype?.contains("mpegurl", ignoreCase = true) == true ||
                            inferMediaType(entry.url).contains("mpegurl")
                        // A non-2xx playlist takes the streaming branch, so the device sees the
                        // upstream status.
                        if (playlist && upstream.status.value in 200..299) {
                            val body = upstream.bodyAsText()
                            val rewritten = if (isM3u8Content(body)) {
                                // Each absolute URL in the playlist gets its own entry with the
                                // same headers, so segments and keys are fetched like the
                                // playlist.
                                rewriteM3u8(entry.url, body) { absolute -> "http://$host/cast/${register(absolute, entry.headers)}/media" }
                            } else {
                                body
                            }
                            call.respondText(rewritten, ContentType("application", "vnd.apple.mpegurl"))
                        } else {
                            // Content-Range is copied so a 206 partial response stays consistent
                            // with the requested range.
                            upstream.headers[HttpHeaders.ContentRange]?.let { call.response.header(HttpHeaders.ContentRange, it) }
                            call.response.header(HttpHeaders.AcceptRanges, "bytes")
                            // The body is copied straight through with the upstream status and
                            // length, so it is never held in memory whole.
                            call.respondBytesWriter(type ?: ContentType.Application.OctetStream, upstream.status, upstream.contentLength()) {
                                upstream.bodyAsChannel().copyTo(this)
                            }
                        }
                    }
                }
            }
        }.start(wait = false)
        boundPort = started.engine.resolvedConnectors().first().port
        server = started
        log.i { "投屏代理已启动: port=$boundPort" }
    }

    suspend fun stop() = mutex.withLock {
        server?.stop(0, 1_000)
        // Registered entries survive stop and are served again after a restart.
        server = null
    }

    /**
     * Registers [url] (fetched with [headers]) and returns the address a device on the LAN reaches
     * it at through this server, on [lanAddress].
     */
    suspend fun registerForCast(url: String, headers: Map<String, String>, lanAddress: String): ProxiedMedia {
        val id = register(url, headers)
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "media" }
        return ProxiedMedia(url = "http://$lanAddress:$boundPort/cast/$id/$name", mimeType = inferMediaType(url))
    }

    private fun register(url: String, headers: Map<String, String>): String = synchronized(entries) {
        // A URL already known keeps its first id and headers.
        idsByUrl[url]?.let { return it }
        val id = (nextId++).toString(36)
        entries[id] = CastEntry(url, headers)
        idsByUrl[url] = id
        // Oldest entries go first once a long session has registered many segments.
        while (entries.size > MAX_ENTRIES) {
            val oldest = entries.keys.first()
            idsByUrl.remove(entries.remove(oldest)?.url)
        }
        id
    }

    private companion object {
        const val MAX_ENTRIES = 20_000
    }
}
