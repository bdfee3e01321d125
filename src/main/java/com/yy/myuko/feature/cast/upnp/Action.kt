/*
 * Sends UPnP SOAP actions to a renderer's AVTransport service so that it loads and plays a media
 * URL. The AVTransport extensions build argument XML and a DIDL-Lite metadata block, resolve the
 * control URL against a base URL, and pass an ActionRequest to executeUpnpAction. That call posts
 * the envelope under an overall timeout and reads no more than a capped number of bytes. It
 * reports success only for a 2xx status whose body carries no SOAP fault. Transport failures, read
 * failures, oversized bodies and timeouts are logged and become false or null, while coroutine
 * cancellation is rethrown.
 */
package com.yy.myuko.feature.cast.upnp

import co.touchlab.kermit.Logger
import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.cast.ssdp.AVTransport
import com.yy.myuko.feature.cast.ssdp.resolveUrl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

private val upnpLogger: Logger = logger("UpnpAction")

/**
 * Builds a new client for each call, with its own connect, request and socket timeouts, and closes
 * it through use when the action ends; the extension's defaults of 5 s and 256 KiB apply.
 */
suspend fun executeUpnpAction(
    serviceOrControlUrl: String,
    request: ActionRequest,
): Boolean = HttpClient { install(HttpTimeout) { connectTimeoutMillis = 3_000; requestTimeoutMillis = 5_000; socketTimeoutMillis = 5_000 } }
    .use { client -> client.executeUpnpAction(serviceOrControlUrl, request) }

/**
 * A null metaData sends an empty CurrentURIMetaData element; InstanceID is always 0.
 */
suspend fun AVTransport.setAVTransportURI(baseUrl: String, mediaUrl: String, metaData: String?): Boolean =
    executeUpnpAction(
        resolveUrl(baseUrl, controlURL),
        ActionRequest(
            serviceType,
            "SetAVTransportURI",
            buildArgs(
                "InstanceID" to "0",
                "CurrentURI" to mediaUrl,
                "CurrentURIMetaData" to (metaData ?: ""),
            ),
        ),
    )

suspend fun AVTransport.setAVTransportURI(
    baseUrl: String,
    mediaUrl: String,
    mediaTitle: String,
    episodeLabel: String,
    contentType: String?,
): Boolean = setAVTransportURI(baseUrl, mediaUrl, createMetadata(mediaTitle, episodeLabel, mediaUrl, contentType))

suspend fun AVTransport.play(baseUrl: String): Boolean = executeUpnpAction(
    resolveUrl(baseUrl, controlURL),
    ActionRequest(serviceType, "Play", buildArgs("InstanceID" to "0", "Speed" to "1")),
)

fun createMetadata(
    title: String,
    episodeLabel: String,
    mediaUrl: String,
    contentType: String?,
): String {
    // The label is appended after " - ", so "Show" and "Ep 3" give "Show - Ep 3".
    val displayTitle = escapeXmlContent(if (episodeLabel.isNotEmpty()) "$title - $episodeLabel" else title)
    val url = escapeXmlBasic(mediaUrl)
    // An explicit contentType takes precedence; otherwise the type is guessed from the URL's
    // extension.
    val mediaType = normalizeMediaType(contentType ?: inferMediaType(mediaUrl))
    val mimeType = escapeXmlContent(mediaType.toString())
    // For example, "application/vnd.apple.mpegurl" has a subtype containing "mpegurl", so it is
    // classed as videoItem, while "audio/mpeg" becomes musicTrack.
    val upnpClass = if (
        mediaType.contentType.equals("video", ignoreCase = true) ||
        mediaType.contentSubtype.contains("mpegurl")
    ) {
        "object.item.videoItem"
    } else {
        "object.item.audioItem.musicTrack"
    }

    return """<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" xmlns:dc="http://purl.org/dc/elements/1.1/" xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/">
    <item id="1" parentID="0" restricted="1">
        <dc:title>$displayTitle</dc:title>
        <upnp:class>$upnpClass</upnp:class>
        <res protocolInfo="http-get:*:$mimeType:*">$url</res>
    </item>
</DIDL-Lite>"""
}

fun inferMediaType(mediaUrl: String): String {
    val path = mediaUrl.substringBefore('?').substringBefore('#')
    return when {
        path.endsWith(".mp4") || path.endsWith(".m4v") -> "video/mp4"
        path.endsWith(".mkv") -> "video/x-matroska"
        path.endsWith(".m3u8") || path.endsWith(".m3u") -> "application/vnd.apple.mpegurl"
        path.endsWith(".mp3") -> "audio/mpeg"
        path.endsWith(".ts") -> "video/mp2t"
        else -> "video/mp4"
    }
}

/**
 * Each pair becomes one escaped element on its own line; for example, "InstanceID" to "0" gives
 * <InstanceID>0</InstanceID>.
 */
private fun buildArgs(vararg values: Pair<String, String>): String =
    values.joinToString("\n") { (name, value) ->
        "<$name>${escapeXmlBasic(value)}</$name>"
    }

suspend fun HttpClient.executeUpnpAction(
    controlUrl: String,
    request: ActionRequest,
    timeoutMillis: Long = 5_000,
    maxResponseBytes: Int = 256 * 1024,
): Boolean =
    queryUpnpAction(this, controlUrl, request, timeoutMillis, maxResponseBytes) != null

suspend fun queryUpnpAction(
    httpClient: HttpClient,
    controlUrl: String,
    request: ActionRequest,
    requestTimeoutMillis: Long,
    maxResponseBytes: Int,
): String? {
    require(requestTimeoutMillis > 0)
    // One extra byte is read to detect oversized responses, so the limit must stay below Int.MAX_VALUE.
    require(maxResponseBytes >= 1 && maxResponseBytes < Int.MAX_VALUE)
    // withTimeoutOrNull returns null only when the whole exchange runs past the limit. Other
    // failures return an outcome with a null body, so both cases end as null below.
    val outcome = withTimeoutOrNull(requestTimeoutMillis) {
        httpClient.executeUpnpActionWithinLimits(controlUrl, request, requestTimeoutMillis, maxResponseBytes)
    }
    if (outcome == null) {
        upnpLogger.w { "UPnP 动作超时: action=${request.action}" }
    }
    return outcome?.body
}

private suspend fun HttpClient.executeUpnpActionWithinLimits(
    controlUrl: String,
    request: ActionRequest,
    timeoutMillis: Long,
    maxResponseBytes: Int,
): UpnpActionOutcome {
    val soapEnvelope = request.soapEnvelope().removePrefix("\uFEFF").trim()
        .toString()
    val response = try {
        preparePost(controlUrl) {
            timeout {
                // The connect phase is capped at 3 s but never exceeds the whole limit; for
                // example, timeoutMillis 2000 gives 2000.
                connectTimeoutMillis = minOf(3_000, timeoutMillis)
                requestTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            header("Content-Type", "text/xml; charset=\"utf-8\"")
            header("SOAPACTION", "\"${request.serviceType}#${request.action}\"")
            setBody(soapEnvelope)
        }.execute()
    } catch (failure: CancellationException) {
        throw failure
    } catch (failure: Throwable) {
        // Only the exception's class name is logged, not its message.
        upnpLogger.w {
            "UPnP 请求或响应接收失败: action=${request.action}, " +
                "reason=${failure.safeTypeName()}"
        }
        return UpnpActionOutcome(null)
    }
    val responseBody: ByteArray
    try {
        // This reads one byte past the limit. With the default 262144, receiving 262145 bytes
        // shows the body is too large, and reading stops there.
        val prefix = response.bodyAsChannel().readPrefix(maxResponseBytes + 1)
        if (prefix.size > maxResponseBytes) {
            upnpLogger.w {
                "UPnP 响应过大: action=${request.action}, status=${response.status.value}, " +
                    "limit=$maxResponseBytes"
            }
            return UpnpActionOutcome(null)
        }
        responseBody = prefix
    } catch (failure: CancellationException) {
        throw failure
    } catch (failure: Throwable) {
        upnpLogger.w {
            "UPnP 响应读取失败: action=${request.action}, status=${response.status.value}, " +
                "reason=${failure.safeTypeName()}"
        }
        return UpnpActionOutcome(null)
    }

    val body = responseBody.decodeToString()
    val soapFault = parseSoapFault(body)

    // Success needs both a 2xx status and no fault, so a 200 carrying a fault and a 500 both give
    // a null body.
    return (response.status.isSuccess() && soapFault == null).also { success ->
        if (!success) {
            upnpLogger.w {
                "UPnP 动作失败: action=${request.action}, status=${response.status.value}, " +
                    "errorCode=${soapFault?.code}, errorDesc=${soapFault?.description}"
            }
        }
    }.let { success -> UpnpActionOutcome(body.takeIf { success }) }
}

/**
 * Fills the buffer until maxBytes or until readAvailable reports the end with a negative count. A
 * zero-byte read yields the coroutine instead of spinning, and the result is cut to the bytes
 * actually read.
 */
private suspend fun ByteReadChannel.readPrefix(maxBytes: Int): ByteArray {
    val output = ByteArray(maxBytes)
    var size = 0
    while (size < maxBytes) {
        val read = readAvailable(output, size, maxBytes - size)
        if (read < 0) break
        if (read == 0) yield() else size += read
    }
    return output.copyOf(size)
}

fun parseSoapFault(body: String): UpnpFault? {
    // This case-sensitive check skips both regex scans when no "Fault" text appears.
    if (!body.contains("Fault")) return null

    // "<errorCode> 714 </errorCode>" gives 714; a non-numeric code does not match, and code stays
    // null.
    val code = Regex("<errorCode>\\s*(\\d+)\\s*</errorCode>", RegexOption.IGNORE_CASE)
        .find(body)
        ?.groupValues
        ?.get(1)
        ?.toIntOrNull()
    // The lazy match takes the first description, even across line breaks, and trims it.
    val description = Regex(
        "<errorDescription>([\\s\\S]*?)</errorDescription>",
        RegexOption.IGNORE_CASE,
    ).find(body)
        ?.groupValues
        ?.get(1)
        ?.trim()

    // A fault is returned if either field was found; a body that mentions Fault but has neither
    // field yields null.
    return (code != null || description != null).let { present ->
        UpnpFault(code, description).takeIf { present }
    }
}

/**
 * Type and subtype are lowercased and parameters are kept, so "Video/MP4" becomes "video/mp4"
 * before the video check in createMetadata.
 */
private fun normalizeMediaType(contentType: String): ContentType {
    val parsed = ContentType.parse(contentType)
    return ContentType(
        parsed.contentType.lowercase(),
        parsed.contentSubtype.lowercase(),
        parsed.parameters,
    )
}

/**
 * "UnknownFailure" covers classes that have no simple name, such as anonymous ones.
 */
private fun Throwable.safeTypeName(): String =
    this::class.simpleName ?: "UnknownFailure"

/**
 * The ampersand is replaced first so the entities added by the later replacements are not escaped
 * twice.
 */
private fun escapeXmlBasic(value: String): String = value
    .replace("&", "&amp;")
    .replace("<", "&lt;")
    .replace(">", "&gt;")

/**
 * Quote escaping is added for text placed in the title and in the protocolInfo attribute.
 */
private fun escapeXmlContent(value: String): String = escapeXmlBasic(value)
    .replace("\"", "&quot;")
    .replace("'", "&apos;")
