package com.yy.myuko.shared.domain.playhistory.model

/** 语义化播放历史保存输入。 */
data class SavePlayHistoryInput(
    val videoId: String,
    val videoTitle: String,
    val coverUrl: String,
    val playerCode: String,
    val episodeNum: Int,
    val episodeName: String,
    val positionMs: Long,
    val durationMs: Long,
    val lastPlayTime: Long,
)
