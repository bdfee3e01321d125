/*
 * Display model for one downloaded episode, whose watch status becomes a Chinese label in the
 * list.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable
import com.yy.myuko.core.platform.formatDurationMs
import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus

@Stable
data class DownloadedEpisodeUi(
    val partId: Long = 0,
    val videoId: Long = 0,
    val episodeNum: Int = 0,
    val episodeName: String = "",
    val quality: String = "",
    val playerCode: String = "",
    val fileSizeText: String = "",
    val watchStatus: EpisodeWatchStatus = EpisodeWatchStatus.Unwatched,
    val coverUrl: String = ""
) {
    /**
     * Picks a label by status case; for InProgress, the saved position in milliseconds is appended
     * after formatting by formatDurationMs.
     */
    val watchStatusText: String
        get() = when (val status = watchStatus) {
            is EpisodeWatchStatus.Completed -> "已看完"
            is EpisodeWatchStatus.Unwatched -> "未观看"
            is EpisodeWatchStatus.InProgress -> "观看至 ${formatDurationMs(status.positionMs)}"
        }
}
