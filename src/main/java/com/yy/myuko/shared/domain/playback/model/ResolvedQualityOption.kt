/*
 * Pairs one VideoQuality with its play URL and request headers, plus an optional local source,
 * local part id and URL deadline.
 */
package com.yy.myuko.shared.domain.playback.model

import com.yy.myuko.business.videodownload.PlaybackSource

data class ResolvedQualityOption(
    val quality: VideoQuality,
    val playUrl: String,
    val headers: Map<String, String> = emptyMap(),
    val localSource: PlaybackSource? = null,
    val localPartId: Long? = null,
    val urlExpiresAtEpochMs: Long? = null,
)
