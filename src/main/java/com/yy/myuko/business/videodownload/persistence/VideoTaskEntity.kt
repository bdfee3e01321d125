package com.yy.myuko.business.videodownload.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded video. All parts (episodes) of a vid share this row, keyed by vid.
 *
 * legacyVid is set only for tasks imported from the legacy downloader; localOnly marks tasks that
 * exist only on this device.
 */
@Entity(tableName = "video_task")
data class VideoTaskEntity(
    @PrimaryKey val vid: Long,
    val coverUrl: String,
    val coverLocalPath: String?,
    val createdAt: Long,
    val lastAccessedAt: Long,
    val totalSizeBytes: Long,
    val legacyVid: Long? = null,
    val localOnly: Boolean = false,
)
