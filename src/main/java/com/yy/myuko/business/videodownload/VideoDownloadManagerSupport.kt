package com.yy.myuko.business.videodownload

import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.persistence.VideoTaskWithParts
import com.yy.myuko.business.videodownload.source.ResolvedSource
import com.yy.myuko.business.videodownload.source.SourceResolver
import com.yy.myuko.business.videodownload.task.VideoPartStatus
import kotlinx.serialization.json.Json

/** Parts in these states count as running in the foreground notification. */
private val ACTIVE_STATUSES = setOf(
    VideoPartStatus.PENDING.name,
    VideoPartStatus.QUEUED.name,
    VideoPartStatus.PROBING.name,
    VideoPartStatus.DOWNLOADING.name,
)

/**
 * Asks [resolver] for a fresh source of [part]; when it has none, the part's stored URL and
 * headers are used as they are.
 */
internal suspend fun resolveOrShortCircuit(
    part: VideoPartEntity,
    resolver: SourceResolver,
): ResolvedSource =
    resolver.resolve(part)
        ?: ResolvedSource(
            url = part.sourceUrl,
            headers = part.headersJson?.let { Json.decodeFromString<Map<String, String>>(it) }.orEmpty(),
        )

/**
 * Counts the running parts of [tasks]; progressPercent is their mean progress, 0 when none runs.
 */
internal fun foregroundDownloadState(tasks: List<VideoTaskWithParts>): ForegroundDownloadState {
    val active = tasks.flatMap { it.parts }.filter { it.status in ACTIVE_STATUSES }
    val percent = if (active.isEmpty()) 0 else (active.sumOf { it.progress.toDouble() } * 100 / active.size).toInt()
    return ForegroundDownloadState(active.isNotEmpty(), active.size, percent)
}
