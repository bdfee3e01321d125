/*
 * Merges optimistic Waiting marks with what the cache store reports, and can put an episode's
 * status back to what it was before a download was tried. A pending download is kept until cached
 * entries for the same episode, player code and quality (compared ignoring case) show a status
 * other than the one saved at confirm time. Kept entries override the persistent map as Waiting.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.cache.model.CacheStatus
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus

fun reconcileDownloadStatuses(
    persistentStatuses: Map<Long, EpisodeDownloadStatus>,
    persistentEntries: List<CachedEpisodeEntry>,
    pendingDownloads: Map<Long, PendingDownloadState>,
): DownloadStatusReconciliation {
    val acceptedPending = linkedMapOf<Long, PendingDownloadState>()
    pendingDownloads.forEach { (episodeNum, pending) ->
        val matches = persistentEntries.filter { entry ->
            entry.episodeNum == pending.episodeNum &&
                entry.playerCode == pending.playerCode &&
                entry.quality.code.equals(pending.qualityCode, ignoreCase = true)
        }
        // A pending download stays only while every matching cached entry still shows its previous status.
        if (matches.isEmpty() || matches.all { it.toEpisodeDownloadStatus() == pending.previousStatus }) {
            acceptedPending[episodeNum] = pending
        }
    }
    val effectiveStatuses = buildMap {
        putAll(persistentStatuses)
        acceptedPending.keys.forEach { episodeNum ->
            put(episodeNum, EpisodeDownloadStatus.Waiting)
        }
    }
    return DownloadStatusReconciliation(effectiveStatuses, acceptedPending)
}

fun restoreDownloadStatus(
    statuses: Map<Long, EpisodeDownloadStatus>,
    episodeId: Long,
    previousStatus: EpisodeDownloadStatus,
): Map<Long, EpisodeDownloadStatus> {
    // None is represented by a missing key, so restoring None removes the entry instead of storing
    // it.
    return if (previousStatus == EpisodeDownloadStatus.None) {
        statuses - episodeId
    } else {
        statuses + (episodeId to previousStatus)
    }
}

private fun CachedEpisodeEntry.toEpisodeDownloadStatus(): EpisodeDownloadStatus {
    return when (status) {
        CacheStatus.COMPLETED -> EpisodeDownloadStatus.Downloaded
        // Progress is clamped to 0..1, the same as in selectDominantStatus.
        CacheStatus.DOWNLOADING -> EpisodeDownloadStatus.Downloading(progress.coerceIn(0f, 1f))
        CacheStatus.QUEUED, CacheStatus.PAUSED -> EpisodeDownloadStatus.Waiting
        CacheStatus.FAILED -> EpisodeDownloadStatus.Failed
    }
}
