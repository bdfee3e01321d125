/*
 * Runs per-part video downloads from queueing to offline playback. addDownload stores a task row
 * keyed by vid and a QUEUED part row, then submits the part id to the DownloadScheduler, whose job
 * retries executeDownload with exponential backoff. executeDownload re-reads the part, marks it
 * PROBING, resolves and inspects the source, drops a checkpoint that no longer fits, then marks it
 * DOWNLOADING and runs the protocol handler while writing throttled progress, ending in COMPLETED
 * or a thrown failure. The dao holds all shared state: each step reads the part by id and writes
 * status, progress and protocol info back, and getPlaybackSource turns the stored protocolType
 * into a playback source. pause, delete and source refresh act on the scheduler job before they
 * change the stored record.
 */
package com.yy.myuko.business.videodownload

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskWithParts
import com.yy.myuko.business.videodownload.protocol.DownloadContext
import com.yy.myuko.business.videodownload.protocol.DownloadResult
import com.yy.myuko.business.videodownload.protocol.ProtocolDetector
import com.yy.myuko.business.videodownload.source.DownloadSourceInspector
import com.yy.myuko.business.videodownload.source.ResolvedSource
import com.yy.myuko.business.videodownload.source.SourceResolver
import com.yy.myuko.business.videodownload.source.canReuseCheckpoint
import com.yy.myuko.business.videodownload.task.DownloadScheduler
import com.yy.myuko.core.platform.thisLogger
import com.yy.myuko.feature.mediacrypto.MediaCrypto
import com.yy.myuko.feature.storagemanager.StorageManager
import io.ktor.client.HttpClient
import kotlin.time.Clock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 自家实现的视频下载管理器。
 *
 * 核心能力：
 * 1. 下载链路的状态管理（probe → download → complete）。
 * 2. Probe + Handler 分离：ProtocolDetector 识别协议。
 * 3. 离线播放：根据协议类型选择 EncryptedHls / PlainHls / EncryptedFile / PlainFile。
 * 4. Source Refresh：获取新鲜源后调用 [refreshSourceAndResume] 恢复下载。
 */
open class VideoDownloadManager(
    private val client: HttpClient,
    private val mediaCrypto: MediaCrypto,
    private val storageManager: StorageManager,
    private val sourceResolver: SourceResolver,
    private val dao: VideoDownloadDao,
    private val protocolDetector: ProtocolDetector,
    private val baseDownloadDir: Path,
    private val scope: CoroutineScope,
    concurrency: Int = 3,
) {
    private val logger = thisLogger()
    /**
     * One inspector serves both executeDownload and performSourceRefresh, so both paths judge
     * checkpoint reuse from the same kind of inspection.
     */
    private val sourceInspector = DownloadSourceInspector(client, protocolDetector)

    /**
     * Jobs are keyed by part id, and pause, cancel and submit all address them by that id.
     */
    private val scheduler = DownloadScheduler(concurrency = concurrency, scope = scope)

    // ═══════════════════════════════════════════════════════════════════════════
    // 公开 API
    // ═══════════════════════════════════════════════════════════════════════════

    open suspend fun addDownload(config: VideoDownloadConfig) {
        // One timestamp is taken so the new task row and the part row start with the same time
        // values.
        val now = now()
        logger.i { "addDownload vid=${config.vid} ep=${config.episodeNum} quality=${config.quality} player=${config.playerCode} url=${config.downloadUrl}" }

        // Tasks are keyed by vid, so several parts of one video share one task row; an existing
        // task is reused as is and its cover URL is not updated.
        val existing = dao.getTask(config.vid)
        if (existing == null) {
            dao.insertTask(
                VideoTaskEntity(
                    config.vid,
                    config.coverUrl,
                    null,
                    now,
                    now,
                    0L,
                ),
            )
        }

        // Each part gets its own directory under the vid, e.g. vid 42, episode 3, quality 1080p,
        // player p1 gives baseDownloadDir/42/3-1080p-p1; adding the same combination again points
        // a new row at the same directory.
        val localPath = Path(
            baseDownloadDir,
            "${config.vid}/${config.episodeNum}-${config.quality}-${config.playerCode}",
        )

        // The part starts QUEUED with zeroed counters; protocolType and mediaFileExt stay null
        // until executeDownload records the inspection.
        val part =
            VideoPartEntity(
                vid = config.vid,
                playerCode = config.playerCode,
                sourceUrl = config.downloadUrl,
                localPath = localPath.toString(),
                protocolType = null,
                mediaFileExt = null,
                status = "QUEUED",
                progress = 0.0f,
                downloadedBytes = 0L,
                totalBytes = 0L,
                hlsSegmentIndex = 0,
                hlsSegmentCount = 0,
                retryCount = 0,
                errorMessage = null,
                updatedAt = now,
                quality = config.quality,
                episodeNum = config.episodeNum,
                headersJson = config.headers.takeIf { it.isNotEmpty() }?.let {
                    // Headers are stored as JSON only when there are some; an empty map is stored
                    // as null.
                    Json.encodeToString(it)
                },
            )

        val insertedId = dao.insertPart(part)
        // The entity was built without an id, so the copy carries the generated id that the
        // scheduler and executeDownload key on.
        val insertedPart = part.copy(id = insertedId)
        logger.d { "addDownload inserted part id=$insertedId localPath=$localPath" }

        scheduleDownload(insertedPart)
    }

    /**
     * Called with a part's vid after that part row is removed; the task row goes only when no
     * parts are left for it.
     */
    private suspend fun cleanupEmptyTask(taskId: Long) {
        val parts = dao.getPartsForTask(taskId)
        if (parts.isEmpty()) {
            val task = dao.getTask(taskId)
            if (task != null) {
                dao.deleteTask(task)
            }
        }
    }

    private suspend fun executeDownload(partId: Long) {
        // The part is read again by id, so a row that is gone by the time the job runs ends the
        // attempt quietly, and changes made since scheduling are seen.
        var part = dao.getPart(partId) ?: return

        // ── Phase 1: Resolve fresh source ────────────────────────────────────
        logger.i { "executeDownload start partId=${part.id} PROBING" }
        // PROBING is written before any network work so observers see the part leave QUEUED at
        // once.
        dao.updateStatus(part.id, "PROBING", now())

        val resolved = resolveOrShortCircuit(part, sourceResolver)
        logger.d { "executeDownload partId=${part.id} resolved url=${resolved.url} headers=${resolved.headers.keys}" }

        // ── Phase 2: Inspect source and determine protocol ───────────────────
        val source = sourceInspector.inspect(resolved)
        val probe = source.probe
        logger.d {
            "executeDownload partId=${part.id} probe contentType=${probe.contentType} " +
                "contentLength=${probe.contentLength} finalUrl=${probe.finalUrl}"
        }
        // The handler is picked by the inspection and does the protocol-specific transfer in Phase
        // 4.
        val handler = source.handler

        // ── Phase 3: Checkpoint compatibility check ───────────────────────────
        val hasCheckpoint = part.downloadedBytes > 0 || part.hlsSegmentIndex > 0
        // A checkpoint exists once any bytes or HLS segments were recorded; if the inspected
        // source no longer fits it, the row is reset first and the old files deleted, so new data
        // is not resumed on top of a different source.
        if (hasCheckpoint && !part.canReuseCheckpoint(source.inspection)) {
            val retryAt = now()
            dao.prepareRetryFromBeginning(
                partId = part.id,
                sourceUrl = part.sourceUrl,
                headersJson = part.headersJson,
                sourceFingerprint = source.inspection.fingerprint,
                updatedAtMs = retryAt,
            )
            // A failure while deleting files is recorded on the part and rethrown so the
            // scheduler's retry loop handles it; cancellation passes through without a failure
            // record.
            try {
                deletePartFiles(part)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dao.updateFailure(part.id, e.message, now())
                throw e
            }
            // The local copy mirrors the database reset so the context below resumes from segment
            // 0 and byte 0.
            part =
                part.copy(
                    protocolType = null,
                    mediaFileExt = null,
                    status = "QUEUED",
                    progress = 0.0f,
                    downloadedBytes = 0L,
                    totalBytes = 0L,
                    hlsSegmentIndex = 0,
                    hlsSegmentCount = 0,
                    retryCount = 0,
                    errorMessage = null,
                    updatedAt = retryAt,
                    sourceFingerprint = source.inspection.fingerprint,
                )
        }

        // The inspection result is written on every run, whether or not the checkpoint was reset.
        dao.updateSourceInspection(
            partId = part.id,
            fingerprint = source.inspection.fingerprint,
            protocolType = source.inspection.protocolType,
            mediaFileExt = source.inspection.mediaFileExt,
            hlsSegmentCount = source.inspection.hlsSegmentCount,
            updatedAtMs = now(),
        )
        logger.i { "executeDownload partId=${part.id} handler=${handler::class.simpleName}, DOWNLOADING" }
        dao.updateStatus(part.id, "DOWNLOADING", now())

        // ── Phase 4: Execute download via protocol handler ─────────────────────
        val downloadDir = Path(part.localPath)
        SystemFileSystem.createDirectories(downloadDir)

        // The resume point is the part's hlsSegmentIndex and downloadedBytes, which are zero after
        // a reset above.
        val downloadContext =
            DownloadContext(
                resolved.url,
                source.headers.toMutableMap(),
                downloadDir,
                probe,
                part.hlsSegmentIndex,
                part.downloadedBytes,
                source.hlsSource,
            )

        // Starting at 0 makes the first callback always pass the 2000 ms check, since now() minus
        // 0 is far larger.
        var lastProgressWriteTime = 0L
        val progressWriteIntervalMs = 2000L
        var lastSavedSegmentIndex = part.hlsSegmentIndex

        val result =
            handler.download(downloadContext) { progress ->
                val t = now()
                // Only a positive index that differs from the last saved one counts, so index 0
                // never forces a write.
                val segmentChanged = progress.hlsSegmentIndex > 0 && progress.hlsSegmentIndex != lastSavedSegmentIndex
                val timeElapsed = t - lastProgressWriteTime >= progressWriteIntervalMs

                // HLS segment completion is a checkpoint: persist immediately.
                // Byte-only progress is throttled.
                if (segmentChanged || timeElapsed) {
                    lastProgressWriteTime = t
                    if (segmentChanged) lastSavedSegmentIndex = progress.hlsSegmentIndex

                    // Bytes win when the total is known, e.g. 5,000,000 of 20,000,000 gives 0.25;
                    // otherwise segments, e.g. 12 of 48 gives 0.25; with neither the value is 0.
                    val percentage =
                        when {
                            progress.total != null && progress.total > 0 ->
                                progress.downloaded.toFloat() / progress.total.toFloat()
                            progress.hlsSegmentCount > 0 ->
                                progress.hlsSegmentIndex.toFloat() / progress.hlsSegmentCount.toFloat()
                            else -> 0.0f
                        }

                    logger.d {
                        "progress partId=${part.id} ${(percentage * 100).toInt()}% " +
                            "(${progress.downloaded}/${progress.total ?: -1} bytes, hls ${progress.hlsSegmentIndex}/${progress.hlsSegmentCount})"
                    }

                    // An unknown total is stored as 0 bytes.
                    dao.updateProgress(
                        partId = part.id,
                        progress = percentage,
                        downloadedBytes = progress.downloaded,
                        totalBytes = progress.total ?: 0L,
                        hlsSegmentIndex = progress.hlsSegmentIndex,
                        updatedAtMs = t,
                    )

                    // As soon as the handler reports a segment count, the part is recorded as hls,
                    // so the stored type matches what was downloaded so far.
                    if (progress.hlsSegmentCount > 0) {
                        dao.updateProtocolInfo(
                            partId = part.id,
                            protocolType = "hls",
                            mediaFileExt = null,
                            hlsSegmentCount = progress.hlsSegmentCount,
                            updatedAtMs = t,
                        )
                    }
                }
            }

        // ── Phase 5: Finalize ─────────────────────────────────────────────────
        when (result) {
            is DownloadResult.Success -> {
                logger.i { "executeDownload COMPLETED partId=${part.id} bytes=${result.totalBytes} protocol=${result.protocolType}" }
                // The final write forces progress to 1.0 and sets both byte fields to the result
                // total; the segment index is the last one persisted by the callback.
                dao.updateProgress(
                    partId = part.id,
                    progress = 1.0f,
                    downloadedBytes = result.totalBytes,
                    totalBytes = result.totalBytes,
                    hlsSegmentIndex = lastSavedSegmentIndex,
                    updatedAtMs = now(),
                )
                // Protocol type and extension come from the handler's result, while the segment
                // count comes from the inspection.
                dao.updateProtocolInfo(
                    partId = part.id,
                    protocolType = result.protocolType,
                    mediaFileExt = result.mediaFileExt,
                    hlsSegmentCount = source.inspection.hlsSegmentCount,
                    updatedAtMs = now(),
                )
                dao.updateStatus(part.id, "COMPLETED", now())
                // The task's size is updated with this part's byte total, looked up by vid.
                dao.updateTaskSize(size = result.totalBytes, vid = part.vid)
            }
            is DownloadResult.Failed -> {
                logger.w(result.error) { "executeDownload FAILED partId=${part.id} resumable=${result.resumable}" }
                // A non-resumable failure becomes UnrecoverableDownloadException, which
                // scheduleDownload treats as final; a resumable one rethrows the original error
                // into the backoff loop.
                if (!result.resumable) {
                    throw UnrecoverableDownloadException(result.error.message ?: "unrecoverable download failure")
                }
                throw result.error
            }
        }
    }

    /**
     * Only COMPLETED parts can be played; a missing part or any other status throws
     * IllegalArgumentException.
     */
    open suspend fun getPlaybackSource(partId: Long): PlaybackSource {
        val part =
            dao.getPart(partId)
                ?: throw IllegalArgumentException("Part not found: $partId")

        if (part.status != "COMPLETED") {
            throw IllegalArgumentException("Part $partId is not completed (status=${part.status})")
        }

        // Every playback request updates the task's last-accessed time.
        dao.updateLastAccessed(ts = now(), vid = part.vid)

        val localPath = Path(part.localPath)

        // Determine playback mode from the stored protocol type.
        return when (part.protocolType) {
            "hls" ->
                PlaybackSource.EncryptedHls(
                    playlistPath = Path(localPath, "playlist.m3u8.enc"),
                    baseDir = localPath,
                    mediaCrypto = mediaCrypto,
                )
            "legacy-hls" ->
                PlaybackSource.PlainHls(
                    playlistPath = Path(localPath, "hls.m3u8"),
                    baseDir = localPath,
                )
            "legacy-mp4" ->
                PlaybackSource.PlainFile(
                    path = Path(localPath, "video.mp4"),
                )
            else -> {
                // Fallback: encrypted single file with the stored media extension.
                val ext = part.mediaFileExt ?: "mp4"
                PlaybackSource.EncryptedFile(
                    path = Path(localPath, "video.$ext.enc"),
                    mediaCrypto = mediaCrypto,
                )
            }
        }
    }

    fun observeAllTasks(): Flow<List<VideoTaskWithParts>> = dao.observeAllTasks()

    /**
     * The state is recomputed from the full task list on every emission of the dao flow.
     */
    fun observeForegroundDownloadState(): Flow<ForegroundDownloadState> =
        observeAllTasks().map { tasks ->
            foregroundDownloadState(tasks)
        }

    suspend fun pause(partId: Long) {
        // The scheduler job is paused before PAUSED is written to the row.
        scheduler.pause(partId)
        dao.updateStatus(partId, "PAUSED", now())
    }

    open suspend fun resume(partId: Long) {
        // A missing part is ignored; checkpoint fields are kept, so the next executeDownload can
        // continue from them if the source still fits.
        val part = dao.getPart(partId) ?: return
        dao.updateStatus(partId, "QUEUED", now())
        scheduleDownload(part.copy(status = "QUEUED"))
    }

    open suspend fun deletePart(partId: Long) {
        // Cancellation is requested before the row is read, so the job is asked to stop even if
        // the row is already gone.
        scheduler.cancel(partId)
        val part = dao.getPart(partId) ?: return
        deletePartFiles(part)
        dao.deletePart(part)
        // The task is removed too when this was its last part.
        cleanupEmptyTask(part.vid)
    }

    /**
     * Remove the part record from the database while preserving downloaded files.
     */
    open suspend fun purgeStaleRecord(partId: Long) {
        // Same sequence as deletePart, but the part directory on disk is left in place.
        scheduler.cancel(partId)
        val part = dao.getPart(partId) ?: return
        dao.deletePart(part)
        cleanupEmptyTask(part.vid)
    }

    /**
     * Apply a freshly resolved source url + headers to a part and schedule it again.
     */
    open suspend fun refreshSourceAndResume(
        partId: Long,
        source: ResolvedSource,
    ) {
        // Delegates unchanged to performSourceRefresh.
        performSourceRefresh(partId, source)
    }

    /**
     * Inspects [source], resets the part record (keeping the checkpoint when it is still
     * compatible, otherwise restarting from the beginning and deleting its files) and
     * reschedules the download.
     */
    open suspend fun performSourceRefresh(
        partId: Long,
        source: ResolvedSource,
    ) {
        // Unlike resume, a missing part throws IllegalArgumentException here.
        val part =
            dao.getPart(partId)
                ?: throw IllegalArgumentException("Part not found: $partId")

        // Inspection runs before the job is cancelled, so any running download keeps going during
        // this network work.
        val inspected = sourceInspector.inspect(source)
        val inspection = inspected.inspection
        val updatedAt = now()
        // Stored headers come from the inspected source, and an empty map is stored as null.
        val headersJson = inspected.headers.takeIf { it.isNotEmpty() }?.let {
            Json.encodeToString(it)
        }

        // The job is cancelled before the row is rewritten and a new job is submitted with the
        // refreshed part.
        scheduler.cancel(partId)

        val refreshedPart: VideoPartEntity
        // An incompatible checkpoint restarts from the beginning with the new URL, headers and
        // fingerprint; a compatible one keeps the byte and segment counters.
        if (!part.canReuseCheckpoint(inspection)) {
            dao.prepareRetryFromBeginning(partId, source.url, headersJson, inspection.fingerprint, updatedAt)
            refreshedPart =
                part.copy(
                    sourceUrl = source.url,
                    protocolType = null,
                    mediaFileExt = null,
                    status = "QUEUED",
                    progress = 0.0f,
                    downloadedBytes = 0L,
                    totalBytes = 0L,
                    hlsSegmentIndex = 0,
                    hlsSegmentCount = 0,
                    retryCount = 0,
                    errorMessage = null,
                    updatedAt = updatedAt,
                    headersJson = headersJson,
                    sourceFingerprint = inspection.fingerprint,
                )
            // The catch covers any Exception thrown while deleting files, including cancellation;
            // the part is still submitted, then the error is rethrown to the caller.
            try {
                deletePartFiles(part)
            } catch (e: Exception) {
                // The record is already reset, so the part is rescheduled even if file cleanup fails.
                scheduleDownload(refreshedPart)
                throw e
            }
        } else {
            // The reuse path needs a fingerprint; a null one throws IllegalArgumentException
            // before any write.
            val fingerprint = requireNotNull(inspection.fingerprint)
            // Progress, downloaded bytes and segment index are left as stored, so the next run
            // resumes from them.
            dao.prepareRetryPreservingCheckpoint(
                partId,
                source.url,
                headersJson,
                fingerprint,
                inspection.protocolType,
                inspection.mediaFileExt,
                inspection.hlsSegmentCount,
                updatedAt,
            )
            refreshedPart =
                part.copy(
                    sourceUrl = source.url,
                    protocolType = inspection.protocolType,
                    mediaFileExt = inspection.mediaFileExt,
                    status = "QUEUED",
                    hlsSegmentCount = inspection.hlsSegmentCount,
                    errorMessage = null,
                    updatedAt = updatedAt,
                    headersJson = headersJson,
                    sourceFingerprint = fingerprint,
                )
        }

        // Both paths end by submitting the refreshed part under the same id.
        scheduleDownload(refreshedPart)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Private helpers
    // ═══════════════════════════════════════════════════════════════════════════

    private suspend fun scheduleDownload(part: VideoPartEntity) {
        logger.d { "scheduleDownload submit partId=${part.id} vid=${part.vid} ep=${part.episodeNum}" }
        // retryCount counts failed attempts, so the tenth failure records the error and stops: at
        // most 10 attempts per submission.
        val maxRetries = 10
        scheduler.submit(part.id) {
            var retryCount = 0
            while (true) {
                try {
                    executeDownload(part.id)
                    return@submit
                } catch (e: UnrecoverableDownloadException) {
                    logger.e(e) { "download unrecoverable partId=${part.id}, giveup immediately" }
                    dao.updateFailure(part.id, e.message, now())
                    return@submit
                } catch (e: CancellationException) {
                    // Cancellation from pause, delete or refresh ends the loop without writing a
                    // failure.
                    throw e
                } catch (e: Exception) {
                    retryCount++
                    if (retryCount >= maxRetries) {
                        logger.e(e) { "download giveup partId=${part.id} after $retryCount attempts" }
                        dao.updateFailure(part.id, e.message, now())
                        return@submit
                    }

                    // Exponential backoff: 1s, 2s, 4s, ... capped at 60s.
                    val backoff = minOf((1L shl (retryCount - 1)) * 1000L, 60000L)
                    logger.w(e) { "download attempt=$retryCount failed partId=${part.id}, retry in ${backoff}ms" }
                    delay(backoff)
                }
            }
        }
    }

    private suspend fun deletePartFiles(part: VideoPartEntity) {
        val path = Path(part.localPath)
        // Removes the whole part directory through the storage manager.
        storageManager.deleteRecursively(path)
    }

    /**
     * All stored timestamps are epoch milliseconds from the system clock.
     */
    private fun now(): Long = Clock.System.now().toEpochMilliseconds()

    companion object
}
