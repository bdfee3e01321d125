package com.yy.myuko.shared.data.media.model

import androidx.room.Entity

/** A video's title, cover and episode count as the media library keeps them for offline use. */
@Entity(tableName = "video_detail", primaryKeys = ["videoId"])
data class VideoDetailEntity(
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val totalEpisodes: Int,
    /** The MediaSnapshotSource name the row was written from. */
    val source: String,
    val fetchedAt: Long,
)
