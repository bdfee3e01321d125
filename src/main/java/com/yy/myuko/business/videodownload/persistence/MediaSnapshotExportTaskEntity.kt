package com.yy.myuko.business.videodownload.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Name and aspect ratio of one downloaded video, kept for handing over to the media library.
 */
@Entity(tableName = "media_snapshot_export_task")
data class MediaSnapshotExportTaskEntity(
    @PrimaryKey val vid: Long,
    val videoName: String,
    val defaultAspectRatio: String?,
)
