/*
 * Maps each MediaProperties value from a player session to a duration with
 * matchingEpisodeDurationMillis and forwards the result to the wrapped Long? collector.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import org.tallator.mediamp.metadata.MediaProperties

private class EpisodeDurationMapCollector(
    private val collector: FlowCollector<Long?>,
    private val episodeTag: String,
    private val playerSession: ActivePlayerSession,
    private val viewModel: EpisodeViewModel,
) : FlowCollector<MediaProperties?> {
    /**
     * A null value counts as 0 ms, and isLoaded holds only while the pool's player for episodeTag
     * is this session's exact player instance.
     */
    override suspend fun emit(value: MediaProperties?) {
        collector.emit(
            matchingEpisodeDurationMillis(
                requestedEpisodeTag = episodeTag,
                activeEpisodeTag = playerSession.episodeTag,
                isLoaded = viewModel.playerPool.peek(episodeTag) === playerSession.player,
                durationMillis = value?.durationMillis ?: 0L,
            )
        )
    }
}
