package com.yy.myuko.business.videodownload.task

/**
 * States of a download part; [com.yy.myuko.business.videodownload.persistence.VideoPartEntity.status]
 * holds the name.
 */
enum class VideoPartStatus {
    PENDING,
    QUEUED,
    PROBING,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
}
