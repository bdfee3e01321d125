/*
 * Detects HLS content and downloads it into a local directory as encrypted files. download wraps
 * downloadHls and turns any thrown Exception into a resumable failure. downloadHls takes the
 * inspection from the context or calls inspectSource, which fetches the playlist and, for a master
 * list, its highest-bandwidth variant. It then fetches every key and the init section, then the
 * segments from the checkpoint onward, each through downloadAndEncrypt, and finally writes a
 * rewritten playlist that points at the local file names. Segment files are named
 * segment_<index>.ts.enc in the checkpoint check, the download loop and the rewrite lambda, so all
 * three must agree.
 */
package com.yy.myuko.business.videodownload.protocol

import com.yy.myuko.feature.mediacrypto.MediaCrypto
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readRawBytes
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.io.buffered
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

class HlsDownloadHandler(
    private val client: HttpClient,
    private val mediaCrypto: MediaCrypto,
) : ProtocolHandler {

    /**
     * Treats the probe as HLS if its leading bytes, decoded as UTF-8 and trimmed, start with
     * #EXTM3U, or else if the last path part of finalUrl ends in .m3u8.
     */
    override suspend fun detect(probe: ContentProbe): Boolean {
        val prefix = probe.headBytes
            .decodeToString()
            .trim()
        if (prefix.startsWith("#EXTM3U")) return true
        // Query and fragment are cut first, e.g. a/b/index.m3u8?t=1#x becomes index.m3u8, while a
        // .m3u8 that appears only inside the query does not count.
        val cleanUrl = probe.finalUrl.substringBefore("?").substringBefore("#")
        return cleanUrl.substringAfterLast("/").endsWith(".m3u8")
    }

    override suspend fun download(
        context: DownloadContext,
        onProgress: suspend (DownloadProgress) -> Unit,
    ): DownloadResult {
        // Any Exception thrown while downloading becomes a Failed marked resumable; only the
        // explicit returns in downloadHls report non-resumable failures.
        return try {
            downloadHls(context, onProgress)
        } catch (e: Exception) {
            DownloadResult.Failed(e, true)
        }
    }

    private suspend fun downloadHls(
        context: DownloadContext,
        onProgress: suspend (DownloadProgress) -> Unit,
    ): DownloadResult {
        // A supplied inspection skips fetching the playlist again; otherwise it is resolved from
        // finalUrl, which may add a Cookie entry to context.headers.
        val sourceInspection = context.hlsSource
            ?: inspectSource(context.probe.finalUrl, context.headers)
        val mediaPlaylist = sourceInspection.playlist
        // Reported as not resumable, before any key or init file is written.
        if (mediaPlaylist.segments.isEmpty()) {
            return DownloadResult.Failed(
                IllegalStateException(
                    "HLS media playlist has no segments: ${sourceInspection.mediaPlaylistUrl}",
                ),
                false,
            )
        }

        // Download keys
        val keyFileNames = mutableMapOf<Int, String>()
        // Each key is named by its position in keys and fetched in full on every run, whatever the
        // checkpoint says; a failed key fetch throws before any segment is fetched.
        mediaPlaylist.keys.forEachIndexed { index, keyInfo ->
            val keyFileName = "key_$index.bin.enc"
            val keyPath = Path(context.localDir, keyFileName)
            downloadAndEncrypt(client, keyInfo.url, context.headers, keyPath)
            keyFileNames[index] = keyFileName
        }
        // The initialization section (#EXT-X-MAP) is fetched again on every run, like the keys.
        val initFileName = "init.mp4.enc"
        // Fetched only when the playlist has an init section; its optional byteRange becomes a
        // Range request.
        mediaPlaylist.initSegment?.let { init ->
            downloadAndEncrypt(client, init.url, context.headers, Path(context.localDir, initFileName), init.byteRange)
        }

        // Download segments, resuming from the checkpoint only when the files on disk match it.
        val segments = mediaPlaylist.segments
        val total = segments.size
        // Keeps a stale checkpoint inside the playlist, e.g. 12 with 10 segments becomes 10, and
        // -1 becomes 0.
        val resumeSegmentIndex = context.hlsResumeSegmentIndex.coerceIn(0, total)
        var downloadedBytes = 0L
        var existingBytes = 0L
        // Checks the files of the segments before the resume point; all stops at the first missing
        // or too-small file, and the result is then false.
        val existingSegmentsValid = segments.take(resumeSegmentIndex).all { segment ->
            val segmentFileName = "segment_${segment.index}.ts.enc"
            val segmentPath = Path(context.localDir, segmentFileName)
            val metadata = SystemFileSystem.metadataOrNull(segmentPath)
            // A file no larger than the header holds no plain content, so it counts as missing.
            if (metadata == null || !metadata.isRegularFile || metadata.size <= MEDIA_CRYPTO_HEADER_SIZE) {
                return@all false
            }
            // Sums plain sizes, e.g. files of 1016 and 2016 bytes add 1000 + 2000 = 3000.
            existingBytes += metadata.size - MEDIA_CRYPTO_HEADER_SIZE
            true
        }
        // Resumes only if every earlier file is present and their plain sizes add up exactly to
        // the checkpoint's byte count; any mismatch restarts at segment 0 with the counter at 0.
        var metadataSetValid = existingSegmentsValid && existingBytes == context.checkpointDownloadedBytes
        val downloadStartIndex = when {
            metadataSetValid -> resumeSegmentIndex
            else -> 0
        }
        downloadedBytes = when {
            metadataSetValid -> context.checkpointDownloadedBytes
            else -> 0L
        }

        // Segments whose index is below the start point are skipped, since their bytes are already
        // in downloadedBytes.
        segments.forEach { segment ->
            if (segment.index < downloadStartIndex) return@forEach

            // Checked once per segment, so a cancelled job stops between segments.
            currentCoroutineContext().ensureActive()

            val segmentFileName = "segment_${segment.index}.ts.enc"
            val segmentPath = Path(context.localDir, segmentFileName)
            val written = downloadAndEncrypt(
                client,
                segment.url,
                context.headers,
                segmentPath,
                segment.byteRange,
            )
            // Adds plain bytes, the same measure the checkpoint check gets by subtracting the
            // header size, so a later run can compare the two.
            downloadedBytes += written

            // hlsSegmentIndex counts finished segments, e.g. 1 of 10 once index 0 is written.
            onProgress(
                DownloadProgress(
                    downloaded = downloadedBytes,
                    total = null,
                    hlsSegmentIndex = segment.index + 1,
                    hlsSegmentCount = total,
                )
            )
        }

        // Generate local M3U8 with encrypted file references
        val localM3u8 = M3u8Parser.rewriteToLocal(mediaPlaylist) { ref ->
            when (ref) {
                is ResourceRef.TsSegment -> "segment_${ref.segment.index}.ts.enc"
                is ResourceRef.InitSegment -> initFileName
                is ResourceRef.Key -> {
                    // Finds the key's position by equality among keys, the same position that
                    // named its file.
                    val index = mediaPlaylist.keys.indexOf(ref.keyInfo)
                    keyFileNames[index] ?: "key_$index.bin.enc"
                }
                is ResourceRef.SubPlaylist -> "variant_${ref.variant.bandwidth}.m3u8"
            }
        }

        // Write encrypted M3U8
        val m3u8Path = Path(context.localDir, "playlist.m3u8.enc")
        // The playlist is stored encrypted too, through the same sink as every other file.
        mediaCrypto.encryptingSink(m3u8Path).buffered().use { sink ->
            sink.write(localM3u8.encodeToByteArray())
        }
        // Checked after the sink is closed; a missing file gives a non-resumable failure.
        if (!SystemFileSystem.exists(m3u8Path)) {
            return DownloadResult.Failed(
                IllegalStateException("HLS playlist was not persisted: $m3u8Path"),
                false,
            )
        }

        // totalBytes counts plain segment bytes only, including those carried over from the
        // checkpoint; key, init and playlist bytes are not added.
        return DownloadResult.Success(
            protocolType = "hls",
            mediaFileExt = null,
            totalBytes = downloadedBytes,
        )
    }

    private suspend fun downloadAndEncrypt(
        client: HttpClient,
        url: String,
        headers: Map<String, String>,
        path: Path,
        range: ByteRange? = null,
    ): Long {
        val response = client.get(url) {
            headers.forEach { (key, value) -> header(key, value) }
            if (range != null) {
                // HTTP ranges are inclusive: offset 100 with length 50 requests bytes=100-149.
                header("Range", "bytes=${range.offset}-${range.offset + range.length - 1}")
            }
        }
        // With a range only 206 is accepted, so a 200 carrying the whole resource is rejected.
        if (range != null && response.status != HttpStatusCode.PartialContent) {
            throw IllegalStateException(
                "range download failed status=${response.status.value} " +
                    "range=${range.offset}-${range.offset + range.length - 1} url=$url",
            )
        }
        // Without a range, any 2xx status passes.
        if (range == null && !response.status.isSuccess()) {
            throw IllegalStateException("download failed status=${response.status.value} url=$url")
        }
        val bytes = response.readRawBytes()
        // A 2xx response with an empty body is still an error, and nothing is written for it.
        if (bytes.isEmpty()) {
            throw IllegalStateException("empty body downloaded from $url")
        }
        // E.g. asking for 500 bytes at offset 1000 of a 1200-byte resource can return 200 bytes
        // with Content-Range bytes 1000-1199/1200, which isRangeClampedToEof accepts.
        if (range != null && bytes.size.toLong() != range.length) {
            val contentRange = response.headers["Content-Range"]
            // A short body is accepted when the server clamped the range at the end of the resource.
            if (!isRangeClampedToEof(range, bytes.size.toLong(), contentRange)) {
                throw IllegalStateException(
                    "range download size mismatch expected=${range.length} actual=${bytes.size} " +
                        "contentRange=$contentRange url=$url",
                )
            }
        }
        // Written only after every check has passed, so a rejected response writes nothing.
        mediaCrypto.encryptingSink(path).buffered().use { sink ->
            sink.write(bytes)
        }
        // Returns the plain byte count, not the size of the encrypted file.
        return bytes.size.toLong()
    }

    /**
     * Resolves a URL to a media playlist in at most one master-to-variant step; a variant that is
     * itself a master playlist fails.
     */
    internal suspend fun inspectSource(
        url: String,
        headers: MutableMap<String, String>,
    ): HlsSourceInspection {
        val (body, finalUrl) = fetchM3u8(client, url, headers)
        val playlist = M3u8Parser.parse(body, finalUrl)
        if (playlist is M3u8Playlist.Media) {
            return HlsSourceInspection(finalUrl, playlist)
        }
        // Master playlist — pick the highest bandwidth variant.
        val variant = (playlist as M3u8Playlist.Master).variants
            .maxByOrNull { it.bandwidth }
            ?: error("Master playlist has no variants")
        // Sent with the same headers, which now carry any Cookie set by the master response.
        val (variantBody, variantFinalUrl) = fetchM3u8(client, variant.url, headers)
        val variantPlaylist = M3u8Parser.parse(variantBody, variantFinalUrl) as? M3u8Playlist.Media
            ?: error("Variant playlist is not a media playlist")
        return HlsSourceInspection(variantFinalUrl, variantPlaylist)
    }

    private suspend fun fetchM3u8(
        client: HttpClient,
        url: String,
        headers: MutableMap<String, String>,
    ): Pair<String, String> {
        val response = client.get(url) {
            headers.forEach { (key, value) -> header(key, value) }
        }
        if (!response.status.isSuccess()) {
            throw IllegalStateException("fetch m3u8 failed status=${response.status.value} url=$url")
        }
        // The first Set-Cookie value replaces any Cookie entry in the shared map, so later
        // requests in this run send it.
        response.headers["Set-Cookie"]?.let { headers["Cookie"] = it }
        val body = response.bodyAsText()
        // Rejects bodies that are not playlists, such as an HTML page returned with status 200.
        if (!body.trim().startsWith("#EXTM3U")) {
            throw IllegalStateException("invalid m3u8 content from $url")
        }
        // Returns the body with the request URL as Ktor reports it, and M3u8Parser.parse receives
        // both.
        return body to response.request.url.toString()
    }

    /**
     * The header size is subtracted from each segment file's size when the checkpoint is checked.
     */
    private companion object {
        // Bytes an encrypted file carries beyond its plain content.
        private const val MEDIA_CRYPTO_HEADER_SIZE = 16L
    }
}
