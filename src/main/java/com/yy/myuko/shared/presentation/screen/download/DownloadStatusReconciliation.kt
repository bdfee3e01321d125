/*
 * Holds a map of episode download statuses and a map of pending download states, both keyed by
 * Long ids.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus

data class DownloadStatusReconciliation(
    val statuses: Map<Long, EpisodeDownloadStatus>,
    val remainingPendingDownloads: Map<Long, PendingDownloadState>,
)
