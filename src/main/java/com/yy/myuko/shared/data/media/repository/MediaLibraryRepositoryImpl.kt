/*
 * Converts domain snapshots to Room entities and back. Writes go through write, which turns any
 * non-fatal exception into a Left DomainError.Persistence. Reads and observers return DAO results
 * mapped to domain types, with no error wrapping. Rows are stamped with the current time as they
 * are built.
 */
package com.yy.myuko.shared.data.media.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.shared.data.media.local.MediaLibraryDao
import com.yy.myuko.shared.data.media.model.VideoDetailEntity
import com.yy.myuko.shared.data.media.model.VideoEpisodeEntity
import com.yy.myuko.shared.data.media.model.VideoPlaySourceEntity
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.model.MediaDetailSnapshot
import com.yy.myuko.shared.domain.media.model.MediaSnapshotSource
import com.yy.myuko.shared.domain.media.model.PlaySourceSnapshot
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The media library over [MediaLibraryDao]. Without refreshStatus, play sources and episodes the
 * library already holds keep their rows and only missing ones are added.
 */
class MediaLibraryRepositoryImpl(
    private val dao: MediaLibraryDao,
) : MediaLibraryRepository {

    override suspend fun upsertVideoDetail(snapshot: MediaDetailSnapshot, source: MediaSnapshotSource): Either<DomainError, Unit> =
        write {
            // fetchedAt is the time of this write, and the source column holds source.name.
            dao.upsertVideoDetail(
                VideoDetailEntity(snapshot.videoId, snapshot.title, snapshot.coverUrl, snapshot.totalEpisodes, source.name, currentTimeMillis()),
            )
        }

    override suspend fun upsertPlaySources(videoId: Long, sources: List<PlaySourceSnapshot>, refreshStatus: Boolean): Either<DomainError, Unit> =
        write {
            // One timestamp is taken for the whole batch, so every row of this call gets the same
            // updatedAt.
            val now = currentTimeMillis()
            val rows = sources.map { VideoPlaySourceEntity(videoId, it.playerCode, it.playerName, now) }
            if (refreshStatus) dao.upsertPlaySources(rows) else dao.insertPlaySourcesIgnore(rows)
        }

    override suspend fun upsertEpisodes(
        videoId: Long,
        playerCode: String,
        episodes: List<EpisodeSnapshot>,
        refreshStatus: Boolean,
    ): Either<DomainError, Unit> =
        write {
            val now = currentTimeMillis()
            // playerCode comes from the argument, so every row of a call belongs to one play
            // source, keyed by (videoId, playerCode, episodeNum).
            val rows = episodes.map { VideoEpisodeEntity(videoId, playerCode, it.episodeNum, it.episodeName, now) }
            if (refreshStatus) dao.upsertEpisodes(rows) else dao.insertEpisodesIgnore(rows)
        }

    /**
     * Returns null when no row exists. source and fetchedAt are not carried into the snapshot.
     */
    override suspend fun getVideoDetail(videoId: Long): MediaDetailSnapshot? =
        dao.getVideoDetail(videoId)?.let { MediaDetailSnapshot(it.videoId, it.title, it.coverUrl, it.totalEpisodes) }

    override suspend fun getPlaySources(videoId: Long): List<PlaySourceSnapshot> =
        dao.getPlaySources(videoId).map { PlaySourceSnapshot(it.playerCode, it.playerName) }

    /**
     * Videos with no stored detail are absent from the map. A new map is emitted each time the DAO
     * flow emits.
     */
    override fun observeVideoTitles(videoIds: List<Long>): Flow<Map<Long, String>> =
        dao.observeVideoDetails(videoIds).map { rows -> rows.associate { it.videoId to it.title } }

    /**
     * Nests rows as videoId → playerCode → episodeNum → name. For example, rows (7,"a",1,"E1"),
     * (7,"a",2,"E2") and (7,"b",1,"X") give {7: {a: {1: E1, 2: E2}, b: {1: X}}}.
     */
    override fun observeEpisodeNamesForVideos(videoIds: List<Long>): Flow<Map<Long, Map<String, Map<Int, String>>>> =
        dao.observeEpisodes(videoIds).map { rows ->
            rows.groupBy { it.videoId }.mapValues { (_, byVideo) ->
                byVideo.groupBy { it.playerCode }.mapValues { (_, bySource) -> bySource.associate { it.episodeNum to it.episodeName } }
            }
        }

    /**
     * Either.catch rethrows fatal throwables, including CancellationException, so cancelling the
     * coroutine is not reported as a Persistence error.
     */
    private suspend fun write(block: suspend () -> Unit): Either<DomainError, Unit> =
        Either.catch { block() }.mapLeft { DomainError.Persistence(it) }
}
