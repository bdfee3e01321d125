package com.yy.myuko.shared.data.media.model

import androidx.room.Entity

/** One episode's name within a play source of a video. */
@Entity(tableName = "video_episode", primaryKeys = ["videoId", "playerCode", "episodeNum"])
data class VideoEpisodeEntity(
    val videoId: Long,
    val playerCode: String,
    val episodeNum: Int,
    val episodeName: String,
    val updatedAt: Long,
)
