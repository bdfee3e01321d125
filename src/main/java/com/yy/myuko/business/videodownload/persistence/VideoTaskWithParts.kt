package com.yy.myuko.business.videodownload.persistence

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A task with every part stored under its vid.
 */
data class VideoTaskWithParts(
    @Embedded val task: VideoTaskEntity,
    @Relation(parentColumn = "vid", entityColumn = "vid")
    val parts: List<VideoPartEntity>,
)
