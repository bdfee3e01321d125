/*
 * Records a position in two places: play history first, then the per-episode watch state, both
 * with duration 0. Only the history result is returned, and the watch-state save runs even when
 * saving history failed.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.shared.domain.cache.usecase.SaveEpisodeWatchStateUseCase
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.domain.playhistory.error.PlayHistoryError
import com.yy.myuko.shared.domain.playhistory.model.SavePlayHistoryInput

/** Saves the playing position of an episode to play history and to the episode's watch state. */
class ReportPlaybackProgressUseCase(
    private val historyRepository: PlayHistoryRepository,
    private val saveEpisodeWatchStateUseCase: SaveEpisodeWatchStateUseCase,
) {
    suspend operator fun invoke(
        videoId: String,
        videoTitle: String,
        coverUrl: String,
        episodeKey: EpisodeKey,
        positionMs: Long,
    ): Either<PlayHistoryError, Unit> {
        // Duration is not known here, so 0 is stored; lastPlayTime is the current clock.
        val result = historyRepository.saveHistory(
            SavePlayHistoryInput(
                videoId = videoId,
                videoTitle = videoTitle,
                coverUrl = coverUrl,
                playerCode = episodeKey.playerCode,
                episodeNum = episodeKey.episodeNum,
                episodeName = episodeKey.episodeName,
                positionMs = positionMs,
                durationMs = 0L,
                lastPlayTime = currentTimeMillis(),
            )
        )
        // A non-numeric video id skips this step, while the history save above still counts.
        videoId.toLongOrNull()?.let { id ->
            saveEpisodeWatchStateUseCase(id, episodeKey.episodeNum, positionMs, 0L)
        }
        // The watch-state outcome never affects this result.
        return result
    }
}
