package com.yy.myuko.shared.domain.cache.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.domain.cache.error.CacheError
import com.yy.myuko.shared.domain.cache.model.CacheStatus
import com.yy.myuko.shared.domain.cache.model.DownloadedEpisode
import com.yy.myuko.shared.domain.cache.model.DownloadedEpisodeDetails
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus
import com.yy.myuko.shared.domain.playback.repository.EpisodeWatchStateRepository

/** A video's downloaded episodes in episode order, each with how far it has been watched. */
class LoadDownloadedEpisodeDetailsUseCase(
    private val cachedPlayRepository: CachedPlayRepository,
    private val episodeWatchStateRepository: EpisodeWatchStateRepository,
) {
    /**
     * Builds one video's downloaded-episode view from its cached meta, its cache entries and the
     * saved watch states. Meta and cache-list failures leave the either block as
     * CacheError.LoadFailed, while the watch-state lookup has no error path.
     */
    suspend operator fun invoke(videoId: Long): Either<CacheError, DownloadedEpisodeDetails> = either {
        // The meta is read first, so a failure here returns before the cache list is read.
        val meta = cachedPlayRepository.getCachedVideoMeta(videoId).mapLeft { CacheError.LoadFailed(it) }.bind()
        val caches = cachedPlayRepository.listCachesByVideo(videoId).mapLeft { CacheError.LoadFailed(it) }.bind()
        val watched = episodeWatchStateRepository.getWatchStatuses(videoId)
        // A local cover path wins over the remote URL when it is present. Only COMPLETED entries
        // are kept, sorted by episode number, and any episode without saved state gets Unwatched.
        // For example, completed entries 3 and 1 with state saved only for episode 1 give episode
        // 1 with that state, then episode 3 as Unwatched.
        DownloadedEpisodeDetails(
            videoId = videoId,
            videoTitle = meta.title,
            coverUrl = meta.coverLocalPath ?: meta.coverUrl,
            episodes = caches
                .filter { it.status == CacheStatus.COMPLETED }
                .sortedBy { it.episodeNum }
                .map { DownloadedEpisode(it, watched[it.episodeNum] ?: EpisodeWatchStatus.Unwatched) },
        )
    }
}
