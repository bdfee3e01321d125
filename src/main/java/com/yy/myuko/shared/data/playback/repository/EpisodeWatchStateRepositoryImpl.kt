/*
 * Turns stored playback positions into per-episode watch statuses for a video, and saves a
 * position with the current time as its update stamp.
 */
package com.yy.myuko.shared.data.playback.repository

import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao
import com.yy.myuko.shared.data.playback.model.EpisodeWatchStateEntity
import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus
import com.yy.myuko.shared.domain.playback.repository.EpisodeWatchStateRepository

/** Episode watch states in the media library database's episode_watch_state table. */
class EpisodeWatchStateRepositoryImpl(
    private val dao: EpisodeWatchStateDao,
) : EpisodeWatchStateRepository {

    /**
     * Keyed by episode number; if two rows share one, associate keeps the later row.
     */
    override suspend fun getWatchStatuses(videoId: Long): Map<Int, EpisodeWatchStatus> =
        dao.getByVideo(videoId).associate { it.episodeNum to EpisodeWatchStatus.from(it.positionMs, it.durationMs) }

    override suspend fun saveWatchState(videoId: Long, episodeNum: Int, positionMs: Long, durationMs: Long) {
        // Goes through the DAO's replacing insert, so a clash with an existing key overwrites that
        // row instead of adding one.
        dao.upsert(EpisodeWatchStateEntity(videoId, episodeNum, positionMs, durationMs, currentTimeMillis()))
    }
}
