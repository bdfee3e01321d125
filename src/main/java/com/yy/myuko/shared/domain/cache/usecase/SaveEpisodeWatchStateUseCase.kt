package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.shared.domain.playback.repository.EpisodeWatchStateRepository

/** Records on this device how far an episode has been watched. */
class SaveEpisodeWatchStateUseCase(
    private val episodeWatchStateRepository: EpisodeWatchStateRepository,
) {
    suspend operator fun invoke(videoId: Long, episodeNum: Int, positionMs: Long, durationMs: Long) {
        episodeWatchStateRepository.saveWatchState(videoId, episodeNum, positionMs, durationMs)
    }
}
