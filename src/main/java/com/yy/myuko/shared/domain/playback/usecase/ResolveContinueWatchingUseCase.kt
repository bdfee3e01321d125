/*
 * Looks up the play history for one episode and turns its saved position into a continue-watching
 * prompt. It returns no prompt when the history is absent or the end-window check rejects it.
 */
package com.yy.myuko.shared.domain.playback.usecase

import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingPrompt

/** Resolve continue watching target; returns null when there's nothing resumable. */
open class ResolveContinueWatchingUseCase(
    private val playHistoryRepository: PlayHistoryRepository,
) {
    open suspend operator fun invoke(key: EpisodeKey): ContinueWatchingPrompt? {
        // getOrNull makes a repository failure behave like missing history, and both cases return
        // null.
        val history = playHistoryRepository.getHistoryByEpisode(
            videoId = key.videoId,
            playerCode = key.playerCode,
            episodeName = key.episodeName,
        ).getOrNull() ?: return null
        // The check gets both position and duration, and a true result means no prompt is offered.
        if (hasReachedEpisodeEndWindow(
                history.playPositionMs,
                history.durationMs,
            )
        ) return null
        return ContinueWatchingPrompt(history.playPositionMs)
    }
}
