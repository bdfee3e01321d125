package com.yy.myuko.shared.data.playhistory.model

import androidx.room.Entity

/** The media library's play history row: one per viewer, video, player and episode. */
@Entity(tableName = "play_history", primaryKeys = ["viewerKey", "videoId", "playerCode", "episodeName"])
data class PlayHistoryRecordEntity(
    val viewerKey: String,
    val videoId: Long,
    val playerCode: String,
    val episodeName: String,
    val episodeNum: Int,
    val playPositionMs: Long,
    val durationMs: Long,
    val createdAt: Long,
    val updatedAt: Long,
)
