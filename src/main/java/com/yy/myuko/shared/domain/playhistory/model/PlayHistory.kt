package com.yy.myuko.shared.domain.playhistory.model

/** 一条播放历史：某视频某线路某集看到的位置。 */
data class PlayHistory(
    val videoId: String,
    val videoTitle: String,
    val coverUrl: String,
    val playerCode: String,
    val episodeNum: Int,
    val episodeName: String,
    val playPositionMs: Long,
    val durationMs: Long,
    val createdAt: Long,
    val updatedAt: Long,
)

/** 首页“继续观看”条目。 */
data class ContinueWatchingItem(
    val videoId: String,
    val videoTitle: String,
    val coverUrl: String,
    val playerCode: String,
    val episodeNum: Int,
    val episodeName: String,
    val playPositionMs: Long,
    val durationMs: Long,
)

/** 本地与云端合并后的一页播放历史（每个视频一条，最近的在前）。 */
data class MergedPlayHistoryPage(
    val histories: List<PlayHistory>,
    val total: Int,
    val hasMore: Boolean,
)
