/*
 * Presents the download engine's stored parts as cache entries for playback. The DAO supplies a
 * video's parts, the media library supplies player and episode names, and the download manager
 * deletes parts and hands out playback sources. Each suspend method runs inside call, so any
 * exception becomes a DomainError.Persistence Left. observeVideoCaches combines the engine's task
 * flow with the episode-name flow and never looks up sources. Names the library lacks fall back to
 * a placeholder episode name or to the player code itself.
 */
package com.yy.myuko.shared.data.cache.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity
import com.yy.myuko.business.videodownload.task.VideoPartStatus
import com.yy.myuko.shared.domain.cache.model.CacheStatus
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.cache.model.CachedPlayerCodeInfo
import com.yy.myuko.shared.domain.cache.model.CachedVideoMeta
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.media.model.MediaNamePlaceholders
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The download engine's parts seen as playable caches: names come from the media library, the
 * playback source from the engine (completed parts only).
 */
class CachedPlayRepositoryImpl(
    private val downloadManager: VideoDownloadManager,
    private val dao: VideoDownloadDao,
    private val mediaLibraryRepository: MediaLibraryRepository,
) : CachedPlayRepository {

    /**
     * Parts are deleted one at a time; if one deletion throws, the rest stay and the result is a
     * Left. A video with no parts gives Right(Unit).
     */
    override suspend fun deleteCache(videoId: Long): Either<DomainError, Unit> = call {
        dao.getPartsForTask(videoId).forEach { downloadManager.deletePart(it.id) }
    }

    /**
     * Builds the whole list, including source lookups for completed parts, then picks the first
     * match; a failed listing returns null, the same as no match.
     */
    override suspend fun findCache(videoId: Long, episodeNo: Int, quality: VideoQuality, playerCode: String): CachedEpisodeEntry? =
        listCachesByVideo(videoId).getOrNull()?.firstOrNull {
            it.episodeNum == episodeNo && it.playerCode == playerCode && it.quality.sameCodeAs(quality)
        }

    override suspend fun getCachedVideoMeta(videoId: Long): Either<DomainError, CachedVideoMeta> = call {
        // Only a downloaded video has cached meta; any other video is not in the cache.
        val task = dao.getTask(videoId) ?: throw NoSuchElementException("video $videoId has no download")
        val detail = mediaLibraryRepository.getVideoDetail(videoId)
        // The cover prefers the task's URL unless it is empty, then the detail's, then an empty
        // string: a task cover of "" with a detail cover "c.jpg" gives "c.jpg". Without a detail
        // the title is empty.
        CachedVideoMeta(
            videoId = videoId,
            title = detail?.title.orEmpty(),
            coverUrl = task?.coverUrl?.takeIf { it.isNotEmpty() } ?: detail?.coverUrl.orEmpty(),
            coverLocalPath = task?.coverLocalPath,
            defaultAspectRatio = null,
            isLocalOnly = task?.localOnly ?: false,
        )
    }

    /**
     * True for a part of that episode in any status and under any player code, a failed or paused
     * one included.
     */
    override suspend fun hasCachedEpisode(videoId: Long, episodeNo: Int): Either<DomainError, Boolean> = call {
        dao.getPartsForTask(videoId).any { it.episodeNum == episodeNo }
    }

    override suspend fun listCachedPlayerCodes(videoId: Long): Either<DomainError, List<CachedPlayerCodeInfo>> = call {
        val names = mediaLibraryRepository.getPlaySources(videoId).associate { it.playerCode to it.playerName }
        // Player codes keep the DAO's first-seen order; a code the play sources don't name is
        // shown as the code itself.
        dao.getPartsForTask(videoId).map { it.playerCode }.distinct().map { CachedPlayerCodeInfo(it, names[it] ?: it) }
    }

    override suspend fun listCachesByVideo(videoId: Long): Either<DomainError, List<CachedEpisodeEntry>> = call {
        val parts = dao.getPartsForTask(videoId)
        val playerNames = mediaLibraryRepository.getPlaySources(videoId).associate { it.playerCode to it.playerName }
        // first() takes the flow's current value once; the map is keyed by video id, then player
        // code, then episode number.
        val episodeNames = mediaLibraryRepository.observeEpisodeNamesForVideos(listOf(videoId)).first()[videoId].orEmpty()
        parts.map { part ->
            // Only a completed part has a source; the engine refuses the others.
            val source = if (part.status == VideoPartStatus.COMPLETED.name) {
                // A failing lookup only leaves this entry without a source, instead of failing the
                // whole list.
                Either.catch { downloadManager.getPlaybackSource(part.id) }.getOrNull()
            } else {
                null
            }
            part.toEntry(episodeNames[part.playerCode]?.get(part.episodeNum), playerNames[part.playerCode], source)
        }
    }

    /**
     * No player name is passed, so playerName falls back to the player code; distinctUntilChanged
     * drops emissions whose entry list equals the last one.
     */
    override fun observeVideoCaches(videoId: Long): Flow<List<CachedEpisodeEntry>> =
        combine(
            downloadManager.observeAllTasks().map { tasks -> tasks.filter { it.task.vid == videoId }.flatMap { it.parts } },
            mediaLibraryRepository.observeEpisodeNamesForVideos(listOf(videoId)),
        ) { parts, names ->
            // Sources are not looked up here: the engine records each lookup as an access, which
            // would make this flow emit again.
            parts.map { it.toEntry(names[videoId]?.get(it.playerCode)?.get(it.episodeNum), null, null) }
        }.distinctUntilChanged()

    /**
     * This runs outside call, so an exception from the engine reaches the caller instead of
     * becoming a Left.
     */
    override suspend fun purgeStale(partId: Long) {
        downloadManager.purgeStaleRecord(partId)
    }

    /**
     * Every non-fatal throwable becomes Persistence, including ones not from the database, such as
     * the NoSuchElementException of getCachedVideoMeta.
     */
    private suspend fun <T> call(block: suspend () -> T): Either<DomainError, T> =
        Either.catch { block() }.mapLeft { DomainError.Persistence(it) }

    /**
     * The part's status string is parsed with valueOf. A name outside VideoPartStatus throws,
     * which call turns into a Left but which fails the observeVideoCaches flow.
     */
    private fun VideoPartEntity.toEntry(
        episodeName: String?,
        playerName: String?,
        source: com.yy.myuko.business.videodownload.PlaybackSource?,
    ) = CachedEpisodeEntry(
        partId = id,
        videoId = vid,
        episodeNum = episodeNum,
        episodeName = episodeName ?: MediaNamePlaceholders.episodeName(episodeNum),
        playerCode = playerCode,
        playerName = playerName ?: playerCode,
        quality = VideoQuality(quality),
        status = when (VideoPartStatus.valueOf(status)) {
            // Two engine states fold into one cache state here and on the next line: PENDING and
            // QUEUED both show as QUEUED, PROBING and DOWNLOADING as DOWNLOADING.
            VideoPartStatus.PENDING, VideoPartStatus.QUEUED -> CacheStatus.QUEUED
            VideoPartStatus.PROBING, VideoPartStatus.DOWNLOADING -> CacheStatus.DOWNLOADING
            VideoPartStatus.PAUSED -> CacheStatus.PAUSED
            VideoPartStatus.COMPLETED -> CacheStatus.COMPLETED
            VideoPartStatus.FAILED -> CacheStatus.FAILED
        },
        progress = progress,
        totalBytes = totalBytes,
        downloadedBytes = downloadedBytes,
        playbackSource = source,
        errorMessage = errorMessage,
    )
}
