/*
 * Downloads a single media file into an encrypted file in the part's directory, resuming from a
 * checkpoint when possible. download checks how many plain bytes the file on disk already holds
 * against the checkpoint, asks for only the missing tail with a Range request, and picks a fresh
 * or resuming encrypting sink depending on whether the server honoured the range. The body is then
 * streamed through that sink while progress is reported, and the byte count is finally checked
 * against the probed length.
 */
package com.yy.myuko.business.videodownload.protocol

import com.yy.myuko.feature.mediacrypto.MediaCrypto
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CancellationException
import kotlinx.io.Sink
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

/**
 * Downloads a single media file into "video.<ext>.enc", encrypted, resuming with a Range request
 * from the checkpoint when the file on disk holds exactly the checkpointed bytes. It accepts any
 * source, so it comes last in the [ProtocolDetector].
 */
class FileDownloadHandler(
    private val client: HttpClient,
    private val mediaCrypto: MediaCrypto,
) : ProtocolHandler {

    /**
     * Always true, so it must be the last handler in the ProtocolDetector list, or the handlers
     * after it never run.
     */
    override suspend fun detect(probe: ContentProbe): Boolean = true

    override suspend fun download(
        context: DownloadContext,
        onProgress: suspend (DownloadProgress) -> Unit,
    ): DownloadResult {
        val ext = mediaFileExt(context.probe)
        val path = Path(context.localDir, "video.$ext.enc")
        // The encrypted file is 16 bytes longer than its plain content. For example, 1,048,592
        // bytes on disk gives 1,048,576 stored. A missing file gives null.
        val stored = SystemFileSystem.metadataOrNull(path)?.size?.minus(MEDIA_CRYPTO_HEADER_SIZE)
        // Resumes only when the checkpoint is positive and equals the stored count exactly.
        // Otherwise it starts from 0 and sends no Range header.
        val resumeFrom = context.checkpointDownloadedBytes.takeIf { it > 0 && it == stored } ?: 0L
        return try {
            client.prepareGet(context.url) {
                context.headers.forEach { (key, value) -> header(key, value) }
                if (resumeFrom > 0) header(HttpHeaders.Range, "bytes=$resumeFrom-")
            }.execute { response ->
                if (!response.status.isSuccess()) {
                    // The second argument is true only for statuses of 500 and up, so a 404
                    // carries false.
                    return@execute DownloadResult.Failed(
                        IllegalStateException("download failed status=${response.status.value} url=${context.url}"),
                        response.status.value >= 500,
                    )
                }
                // A 200 to a ranged request carries the whole file, so writing starts over.
                val offset = if (response.status == HttpStatusCode.PartialContent) resumeFrom else 0L
                val total = context.probe.contentLength
                val sink: Sink = if (offset > 0) {
                    // A 206 reply starts at resumeFrom, so the existing file is extended at that
                    // plain offset instead of being rewritten.
                    mediaCrypto.resumingEncryptingSink(path, offset)
                } else {
                    mediaCrypto.encryptingSink(path)
                }
                var downloaded = offset
                val channel = response.bodyAsChannel()
                val buffer = ByteArray(64 * 1024)
                sink.use {
                    while (true) {
                        val read = channel.readAvailable(buffer, 0, buffer.size)
                        if (read < 0) break
                        if (read == 0) continue
                        it.write(buffer, 0, read)
                        downloaded += read
                        // downloaded starts at the offset, so after a resume the reported progress
                        // continues from the checkpoint rather than from zero.
                        onProgress(DownloadProgress(downloaded, total, 0, 0))
                    }
                }
                // This check runs only when the probe learned a length. With no known length, any
                // byte count counts as success.
                if (total != null && downloaded != total) {
                    DownloadResult.Failed(IllegalStateException("short body $downloaded/$total url=${context.url}"), true)
                } else {
                    DownloadResult.Success("file", ext, downloaded)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a Failed
            // result.
            throw e
        } catch (e: Exception) {
            DownloadResult.Failed(e, true)
        }
    }

    companion object {
        // Bytes an encrypted file carries beyond its plain content.
        private const val MEDIA_CRYPTO_HEADER_SIZE = 16L

        /** The file extension from the URL path, else from the content type, else "mp4". */
        fun mediaFileExt(probe: ContentProbe): String {
            // Strips the query and fragment and keeps the last path segment. For example,
            // ".../a/movie.MKV?t=1" becomes "movie.MKV", which yields "mkv". A name with no dot
            // yields "" and falls through to the content type.
            val name = probe.finalUrl.substringBefore('?').substringBefore('#').substringAfterLast('/')
            name.substringAfterLast('.', "").lowercase().takeIf { it.length in 2..4 && it.all(Char::isLetterOrDigit) }
                ?.let { return it }
            return when (probe.contentType?.substringBefore(';')?.trim()) {
                "video/webm" -> "webm"
                "video/x-matroska" -> "mkv"
                "video/x-flv" -> "flv"
                else -> "mp4"
            }
        }
    }
}
