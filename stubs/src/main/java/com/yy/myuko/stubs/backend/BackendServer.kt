/*
 * Stands in for the app's own backend (the HTTP API under /api/v1/..., the media and the Lua play-URL
 * scripts it hands out). A local Ktor CIO server on loopback that works on its own seed catalogue
 * (resource backend/seed.json) and on the state it keeps while it runs. ROUTES.md lists the paths.
 */
package com.yy.myuko.stubs.backend

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.withCharset
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.path
import io.ktor.server.request.contentType
import io.ktor.server.request.receive
import io.ktor.server.response.header
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** Business prefix of every client route. */
internal const val CLIENT = "/api/v1/app/client"

/**
 * The server: [start] binds 127.0.0.1 on [requestedPort] (0 = a free port), [port] and [baseUrl] then
 * tell where it listens. [state] is the data it works on, open to tests (e.g. to read a sent code).
 * With [security] every call but the sign-free ones must be signed.
 */
class BackendServer(private val requestedPort: Int = 0, security: BackendSecurity? = null) {
    val state = BackendState(BackendState.loadSeed()).also { it.security = security }
    private var server: EmbeddedServer<*, *>? = null
    var port: Int = 0
        private set
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): BackendServer {
        val s = embeddedServer(CIO, port = requestedPort, host = "127.0.0.1") { backendModule(state) }
        s.start(wait = false)
        port = runBlocking { s.engine.resolvedConnectors().first().port }
        server = s
        return this
    }

    fun stop() {
        server?.stop(100, 1000)
        server = null
    }
}

/**
 * Starts the server: `main [port [appId bootstrapSecretHex]]` (with the last two, security is on);
 * prints the base URL to give the app's base-URL setting.
 */
fun main(args: Array<String>) {
    val security = if (args.size >= 3) BackendSecurity(args[1], args[2].chunked(2).map { it.toInt(16).toByte() }.toByteArray()) else null
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 0, security).start()
    println("backend listening on ${server.baseUrl}")
    Thread.currentThread().join()
}

internal fun Application.backendModule(state: BackendState) {
    attributes.put(stateKey, state)
    routing {
        route(CLIENT) {
            authRoutes(state)
            catalogueRoutes(state)
            episodeRoutes(state)
            downloadRoutes(state)
            welfareRoutes(state)
            accountRoutes(state)
            homeRoutes(state)
        }
        userRoutes(state)
        securityRoutes(state)
        hotplugRoutes(state)
        mediaRoutes()
    }
}

internal val backendJson = Json { ignoreUnknownKeys = true; isLenient = true }

/** A refused call: business [code] and [msg] in the envelope, optional [data], HTTP [http] status. */
internal class ApiError(
    val code: Int,
    val msg: String,
    val data: Any? = null,
    val http: HttpStatusCode = HttpStatusCode.OK,
) : Exception(msg)

/** One API call: its JSON body merged with the query parameters, the headers, and the caller. */
internal class Req(val call: ApplicationCall, val body: JsonObject, val state: BackendState) {
    fun header(name: String): String? = call.request.headers[name]

    fun str(key: String): String? = (body[key] as? JsonPrimitive)?.contentOrNull
    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw ApiError(4203, "缺少参数 $key")
    fun int(key: String, default: Int = 0): Int = str(key)?.toDoubleOrNull()?.toInt() ?: default
    fun long(key: String, default: Long = 0): Long = str(key)?.toDoubleOrNull()?.toLong() ?: default
    fun bool(key: String): Boolean? = str(key)?.toBooleanStrictOrNull()
    fun strings(key: String): List<String> =
        (body[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
    fun obj(key: String): JsonObject? = body[key] as? JsonObject

    /** Origin the client used, so media links point back at this server. */
    val origin: String get() = "http://" + (header(HttpHeaders.Host) ?: "127.0.0.1")

    /** The access token the call carries. */
    val token: String? get() = header(HttpHeaders.Authorization)?.removePrefix("Bearer ")?.trim()

    /** The signed-in user or null; a token that is unknown or expired answers HTTP 401. */
    val userOrNull: User? by lazy {
        token?.takeIf { it.isNotEmpty() }?.let { state.userForToken(it) ?: throw ApiError(401, "登录已过期", http = HttpStatusCode.Unauthorized) }
    }

    /** The signed-in user; without a token the call needs a login (4209). */
    fun user(): User = userOrNull ?: throw ApiError(4209, "请先登录")

    fun page(items: List<Any?>, sizeKey: String = "pageSize", indexKey: String = "pageIndex", size: Int = 20): Page {
        val pageSize = int(sizeKey, size).coerceIn(1, 100)
        val pageIndex = int(indexKey, int("page", 1)).coerceAtLeast(1)
        return Page(items.drop((pageIndex - 1) * pageSize).take(pageSize), items.size, pageSize)
    }
}

internal class Page(val items: List<Any?>, val total: Int, pageSize: Int) {
    val pageinfo = mapOf("total" to total, "pages" to (total + pageSize - 1) / pageSize)
}

/**
 * Registers [path] for POST and GET; the handler's result becomes `data` of a {code: 200, msg, data}
 * envelope, an [ApiError] its code and message. Calls run one at a time over the shared state.
 */
internal fun Route.api(path: String, handler: Req.() -> Any?) {
    val body: suspend (ApplicationCall) -> Unit = { call ->
        val state = currentState(call)
        val raw = runCatching { call.receive<ByteArray>() }.getOrDefault(ByteArray(0))
        // With security on, an octet-stream body is the encrypted transport: sealed for the caller's device.
        val sdk = state.security?.takeIf { call.request.contentType().match(ContentType.Application.OctetStream) }
            ?.transportSdk(call.request.headers["X-Device-Id"])
        val text = if (sdk == null) raw.decodeToString() else runCatching { sdk.decrypt(raw).decodeToString() }.getOrNull()
        val parsed = text?.let { runCatching { backendJson.parseToJsonElement(it).jsonObject }.getOrNull() } ?: JsonObject(emptyMap())
        val merged = JsonObject(call.request.queryParameters.entries().associate { it.key to JsonPrimitive(it.value.first()) } + parsed)
        val req = Req(call, merged, state)
        state.security?.let {
            call.response.header("X-Key-Version", it.keyVersion.toString())
            call.response.header("X-Config-Version", it.configVersion.toString())
        }
        val (status, envelope) = try {
            if (text == null) throw ApiError(400, "请求体解密失败")
            val data = synchronized(state) {
                state.security?.let { req.checkSignature(it, call.request.path()) }
                req.handler()
            }
            HttpStatusCode.OK to envelope(200, "success", data)
        } catch (e: ApiError) {
            // A 401 names its scheme, so the client's Auth plugin picks the Bearer provider to refresh.
            if (e.http == HttpStatusCode.Unauthorized) call.response.header(HttpHeaders.WWWAuthenticate, "Bearer")
            e.http to envelope(e.code, e.msg, e.data)
        }
        if (sdk != null && text != null) {
            call.response.header("X-Encrypted", "1")
            call.respondBytes(sdk.encrypt(envelope.toString().toByteArray()), ContentType.Application.OctetStream, status)
        } else {
            call.respondText(envelope.toString(), ContentType.Application.Json.withCharset(Charsets.UTF_8), status)
        }
    }
    post(path) { body(call) }
    get(path) { body(call) }
}

private fun currentState(call: ApplicationCall): BackendState = call.application.attributes[stateKey]

internal val stateKey = io.ktor.util.AttributeKey<BackendState>("backendState")

internal fun envelope(code: Int, msg: String, data: Any?): JsonObject = buildJsonObject {
    put("code", code)
    put("msg", msg)
    put("data", toJson(data))
}

/** Maps, lists, strings, numbers, booleans and JSON to a [JsonElement]. */
internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}

/** Media the player, downloader and resolver fetch: a clip, an HLS stream, Lua scripts, placeholder images. */
private fun Route.mediaRoutes() {
    get("/media/{path...}") {
        val path = call.parameters.getAll("path")!!.joinToString("/")
        val resource = when {
            path.startsWith("img/") -> "backend/media/placeholder.png"
            path.startsWith("lua/") -> "backend/lua/" + path.removePrefix("lua/")
            else -> "backend/media/$path"
        }
        val bytes = if (".." in path) null else BackendServer::class.java.classLoader.getResourceAsStream(resource)?.use { it.readBytes() }
        if (bytes == null) {
            call.respondText("not found", status = HttpStatusCode.NotFound)
            return@get
        }
        val type = when (resource.substringAfterLast('.')) {
            "mp4" -> ContentType.Video.MP4
            "m3u8" -> ContentType.parse("application/vnd.apple.mpegurl")
            "ts" -> ContentType.parse("video/mp2t")
            "png" -> ContentType.Image.PNG
            else -> ContentType.Text.Plain
        }
        call.response.header(HttpHeaders.AcceptRanges, "bytes")
        // One "bytes=a-b" range answers 206 with Content-Range; the downloader resumes with it.
        val range = call.request.headers[HttpHeaders.Range]?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it) }
        if (range == null) {
            call.respondBytes(bytes, type)
            return@get
        }
        val (a, b) = range.destructured
        val start = a.toIntOrNull() ?: (bytes.size - (b.toIntOrNull() ?: 0)).coerceAtLeast(0)
        val end = if (a.isEmpty()) bytes.size - 1 else minOf(b.toIntOrNull() ?: (bytes.size - 1), bytes.size - 1)
        if (start > end) {
            call.response.header(HttpHeaders.ContentRange, "bytes */${bytes.size}")
            call.respondText("", status = HttpStatusCode.RequestedRangeNotSatisfiable)
            return@get
        }
        call.response.header(HttpHeaders.ContentRange, "bytes $start-$end/${bytes.size}")
        call.respondBytes(bytes.copyOfRange(start, end + 1), type, HttpStatusCode.PartialContent)
    }
}
