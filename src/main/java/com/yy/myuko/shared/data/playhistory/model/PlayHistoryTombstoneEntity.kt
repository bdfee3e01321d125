package com.yy.myuko.shared.data.playhistory.model

import androidx.room.Entity

/** A deleted video of a viewer's history, kept until the deletion reaches the cloud. */
@Entity(tableName = "play_history_delete_tombstone", primaryKeys = ["viewerKey", "videoId"])
data class PlayHistoryTombstoneEntity(
    val viewerKey: String,
    val videoId: Long,
    val deletedAt: Long,
)
