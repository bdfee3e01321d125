/*
 * Turns a player session's media-properties stream into a stream of durations, passing each update
 * through matchingEpisodeDurationMillis for the requested episode tag.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private class AwaitDurationFlatMapTransform(
    private val episodeTag: String,
    private val viewModel: EpisodeViewModel,
) {
    /**
     * isLoaded is re-checked on every emission by comparing the instance identity of the pool's
     * current player for episodeTag with this session's player, and a null properties value
     * becomes a duration of 0 ms.
     */
    suspend operator fun invoke(collector: FlowCollector<Long?>, playerSession: ActivePlayerSession) {
        collector.emitAll(
            playerSession.player.mediaProperties.map { mediaProperties ->
                matchingEpisodeDurationMillis(
                    requestedEpisodeTag = episodeTag,
                    activeEpisodeTag = playerSession.episodeTag,
                    isLoaded = viewModel.playerPool.peek(episodeTag) === playerSession.player,
                    durationMillis = mediaProperties?.durationMillis ?: 0L,
                )
            },
        )
    }
}
