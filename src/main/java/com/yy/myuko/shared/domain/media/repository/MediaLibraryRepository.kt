package com.yy.myuko.shared.domain.media.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.model.PlaySourceSnapshot
import kotlinx.coroutines.flow.Flow

/**
 * The local media library: video titles, covers, play sources and episode names written through
 * when a download starts, so downloaded videos can be listed and named offline.
 */
interface MediaLibraryRepository {
    suspend fun upsertVideoDetail(snapshot: MediaDetailSnapshot, source: MediaSnapshotSource): Either<DomainError, Unit>

    /** [refreshStatus] marks the listed sources as current again. */
    suspend fun upsertPlaySources(videoId: Long, sources: List<PlaySourceSnapshot>, refreshStatus: Boolean): Either<DomainError, Unit>

    suspend fun upsertEpisodes(
        videoId: Long,
        playerCode: String,
        episodes: List<EpisodeSnapshot>,
        refreshStatus: Boolean,
    ): Either<DomainError, Unit>

    suspend fun getVideoDetail(videoId: Long): MediaDetailSnapshot?

    suspend fun getPlaySources(videoId: Long): List<PlaySourceSnapshot>

    /** Titles by video id; ids the library does not hold are absent. */
    fun observeVideoTitles(videoIds: List<Long>): Flow<Map<Long, String>>

    /** Episode names by video id, then play source, then episode number. */
    fun observeEpisodeNamesForVideos(videoIds: List<Long>): Flow<Map<Long, Map<String, Map<Int, String>>>>
}
