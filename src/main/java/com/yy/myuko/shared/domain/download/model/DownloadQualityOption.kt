package com.yy.myuko.shared.domain.download.model

import com.yy.myuko.shared.domain.playback.model.VideoQuality

/**
 * Wraps a single video quality offered as a download option.
 */
data class DownloadQualityOption(
    val quality: VideoQuality
)
