package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.playback.model.VideoQuality

/** The cached copy of one episode in one quality and play source, or null. */
class GetLocalEpisodeCacheUseCase(private val cachedPlayRepository: CachedPlayRepository) {
    suspend operator fun invoke(videoId: Long, episodeNum: Int, quality: VideoQuality, playerCode: String): CachedEpisodeEntry? =
        cachedPlayRepository.findCache(videoId, episodeNum, quality, playerCode)
}
