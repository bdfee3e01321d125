package com.yy.myuko.business.videodownload.persistence

import androidx.room.Entity

/**
 * Names of one downloaded episode, kept for handing over to the media library.
 */
@Entity(tableName = "media_snapshot_export_part", primaryKeys = ["vid", "playerCode", "episodeNum"])
data class MediaSnapshotExportPartEntity(
    val vid: Long,
    val playerCode: String,
    val episodeNum: Int,
    val playerName: String,
    val episodeName: String,
)
