/*
 * Immutable value describing one cached episode: its ids and names, the player and quality, the
 * download status, progress and byte counts, and an optional playback source and error message.
 * Being a data class, it compares by all fields.
 */
package com.yy.myuko.shared.domain.cache.model

import com.yy.myuko.business.videodownload.PlaybackSource
import com.yy.myuko.shared.domain.playback.model.VideoQuality

data class CachedEpisodeEntry(
    val partId: Long,
    val videoId: Long,
    val episodeNum: Int,
    val episodeName: String,
    val playerCode: String,
    val playerName: String,
    val quality: VideoQuality,
    val status: CacheStatus,
    val progress: Float,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val playbackSource: PlaybackSource?,
    val errorMessage: String?,
)
