/*
 * Probes a source, chooses its protocol handler and builds a fingerprint that later tells whether
 * a saved checkpoint still fits the source. inspect first fetches up to 1024 bytes with a ranged
 * GET and hands that probe to the ProtocolDetector. For HLS it also runs the handler's playlist
 * inspection and fingerprints the segment list. Any other source is fingerprinted from its
 * validators and length.
 */
package com.yy.myuko.business.videodownload.source

import com.yy.myuko.business.videodownload.protocol.ContentProbe
import com.yy.myuko.business.videodownload.protocol.FileDownloadHandler
import com.yy.myuko.business.videodownload.protocol.HlsDownloadHandler
import com.yy.myuko.business.videodownload.protocol.HlsSourceInspection
import com.yy.myuko.business.videodownload.protocol.ProtocolDetector
import com.yy.myuko.business.videodownload.protocol.ProtocolHandler
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray

/**
 * The result of inspecting a source: its probe, the handler that downloads it and the headers
 * later requests send (a playlist fetch may add a cookie).
 */
class InspectedSource(
    val probe: ContentProbe,
    val handler: ProtocolHandler,
    val inspection: SourceInspection,
    val headers: Map<String, String>,
    val hlsSource: HlsSourceInspection?,
)

/**
 * Probes a source (its first bytes and response headers), picks its handler and fingerprints it.
 */
class DownloadSourceInspector(
    private val client: HttpClient,
    private val protocolDetector: ProtocolDetector,
) {
    suspend fun inspect(source: ResolvedSource): InspectedSource {
        // The copy leaves source.headers unchanged. The same mutable map is given to the HLS
        // inspection and returned in the result, so any entry added there reaches later requests.
        val headers = source.headers.toMutableMap()
        val probe = probe(source.url, headers)
        // Throws when no handler accepts the probe.
        val handler = protocolDetector.detect(probe)
        if (handler is HlsDownloadHandler) {
            val hls = handler.inspectSource(probe.finalUrl, headers)
            val segments = hls.playlist.segments
            // Segment paths without their query strings stay the same when a token is renewed.
            val fingerprint = "hls:${segments.size}:" +
                segments.joinToString("|") { it.url.substringBefore('?') }.hashCode().toUInt().toString(16)
            return InspectedSource(
                probe,
                handler,
                SourceInspection(fingerprint, "hls", null, segments.size),
                headers,
                hls,
            )
        }
        // An ETag is preferred over Last-Modified. For example, ETag "x" with length 5000 gives
        // "file:"x":5000". With neither an identity nor a length, the fingerprint is null.
        val identity = probe.etag ?: probe.lastModified
        val fingerprint = when {
            identity != null -> "file:$identity:${probe.contentLength}"
            probe.contentLength != null -> "file:${probe.contentLength}"
            else -> null
        }
        return InspectedSource(
            probe,
            handler,
            SourceInspection(fingerprint, "file", FileDownloadHandler.mediaFileExt(probe), 0),
            headers,
            null,
        )
    }

    private suspend fun probe(url: String, headers: Map<String, String>): ContentProbe =
        client.prepareGet(url) {
            headers.forEach { (key, value) -> header(key, value) }
            // Requests only bytes 0 to 1023. A server may ignore the range and reply 200 with the
            // whole body.
            header(HttpHeaders.Range, "bytes=0-${PROBE_BYTES - 1}")
        }.execute { response ->
            if (!response.status.isSuccess()) {
                throw IllegalStateException("probe failed status=${response.status.value} url=$url")
            }
            // Reads at most 1024 bytes even when a 200 carries the full file.
            val headBytes = response.bodyAsChannel().readRemaining(PROBE_BYTES).readByteArray()
            // A 206 carries the full length after the slash of Content-Range.
            val contentLength = if (response.status == HttpStatusCode.PartialContent) {
                // For example, "bytes 0-1023/52428800" gives 52428800. An unknown total such as
                // "*" gives null.
                response.headers[HttpHeaders.ContentRange]?.substringAfter('/')?.toLongOrNull()
            } else {
                // Without a range reply, Content-Length is the size of the whole resource.
                response.headers[HttpHeaders.ContentLength]?.toLongOrNull()
            }
            ContentProbe(
                url = url,
                headers = headers,
                headBytes = headBytes,
                contentType = response.headers[HttpHeaders.ContentType],
                contentLength = contentLength,
                finalUrl = response.request.url.toString(),
                etag = response.headers[HttpHeaders.ETag],
                lastModified = response.headers[HttpHeaders.LastModified],
            )
        }

    private companion object {
        const val PROBE_BYTES = 1024L
    }
}
