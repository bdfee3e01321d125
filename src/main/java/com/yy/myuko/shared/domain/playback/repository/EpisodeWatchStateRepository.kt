package com.yy.myuko.shared.domain.playback.repository

import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus

/** How far each episode of a video has been watched on this device. */
interface EpisodeWatchStateRepository {
    /** By episode number; episodes never played are absent. */
    suspend fun getWatchStatuses(videoId: Long): Map<Int, EpisodeWatchStatus>

    suspend fun saveWatchState(videoId: Long, episodeNum: Int, positionMs: Long, durationMs: Long)
}
