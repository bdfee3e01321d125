/*
 * Records the episode, player and quality code picked for a pending download, plus that episode's
 * previous download status.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus

@Stable
data class PendingDownloadState(
    val episodeNum: Int,
    val playerCode: String,
    val qualityCode: String,
    val previousStatus: EpisodeDownloadStatus
)
