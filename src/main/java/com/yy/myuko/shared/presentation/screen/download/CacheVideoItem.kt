/*
 * UI model for one cached video, whose counts and label are derived from its episode lists on each
 * read. For example, completed episodes [1, 2, 3] with watched {2} give unwatchedEpisodeCount 1
 * and the label "1个待观看", while watched {1, 2, 3} gives "已看完".
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable
import com.yy.myuko.core.io.FileSize

/**
 * 缓存视频聚合项 UI Model (Stable)
 */
@Stable
data class CacheVideoItem(
    val videoId: Long,
    val videoTitle: String,
    val coverUrl: String,
    val completedEpisodeNumbers: List<Int>,
    val totalSizeBytes: Long,
    val completedPartIds: List<Long>,
    /** 该视频下已观看完毕的集数 */
    val watchedEpisodeNumbers: Set<Int>,
) {
    val completedEpisodeCount: Int get() = completedEpisodeNumbers.size

    /**
     * Runs totalSizeBytes through FileSize's bytes extension and uses that value's toString as the
     * display text.
     */
    val formattedSize: String get() = with(FileSize) { totalSizeBytes.bytes }.toString()

    /** 待观看集数（已缓存但未看完的部分） */
    val unwatchedEpisodeCount: Int get() =
        if (completedEpisodeNumbers.isEmpty()) 0
        else completedEpisodeNumbers.count { it !in watchedEpisodeNumbers }

    /** 待观看文本 (如: "3个待观看" 或 "已看完") */
    val pendingWatchLabel: String get() =
        if (unwatchedEpisodeCount > 0) "${unwatchedEpisodeCount}个待观看" else "已看完"
}
