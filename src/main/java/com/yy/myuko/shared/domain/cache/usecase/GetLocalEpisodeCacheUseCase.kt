/*
 * Forwards the four-part lookup unchanged. A missing entry arrives as null rather than as an
 * Either, so callers have no error branch to handle.
 */
package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.playback.model.VideoQuality

/** 查某视频某集某画质某线路的本地缓存记录；没有则为 null。 */
class GetLocalEpisodeCacheUseCase(
    private val cachedPlayRepository: CachedPlayRepository,
) {
    suspend operator fun invoke(
        videoId: Long,
        episodeNum: Int,
        quality: VideoQuality,
        playerCode: String,
    ): CachedEpisodeEntry? = cachedPlayRepository.findCache(videoId, episodeNum, quality, playerCode)
}
