package com.yy.myuko.business.videodownload.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded episode of a [VideoTaskEntity] in one quality from one player.
 *
 * status holds a [com.yy.myuko.business.videodownload.task.VideoPartStatus] name. The checkpoint
 * a resume continues from is downloadedBytes plus hlsSegmentIndex, valid only while
 * sourceFingerprint still matches the source.
 */
@Entity(tableName = "video_part")
data class VideoPartEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val vid: Long,
    val playerCode: String,
    val sourceUrl: String,
    val localPath: String,
    val protocolType: String?,
    val mediaFileExt: String?,
    val status: String,
    val progress: Float,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val hlsSegmentIndex: Int,
    val hlsSegmentCount: Int,
    val retryCount: Int,
    val errorMessage: String?,
    val updatedAt: Long,
    val quality: String,
    val episodeNum: Int,
    val headersJson: String?,
    val sourceFingerprint: String? = null,
)
