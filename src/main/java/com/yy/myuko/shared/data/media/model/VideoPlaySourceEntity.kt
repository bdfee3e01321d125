package com.yy.myuko.shared.data.media.model

import androidx.room.Entity

/** One play source (line) of a video. */
@Entity(tableName = "video_play_source", primaryKeys = ["videoId", "playerCode"])
data class VideoPlaySourceEntity(
    val videoId: Long,
    val playerCode: String,
    val playerName: String,
    val updatedAt: Long,
)
