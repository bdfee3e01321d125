/*
 * Adapts a player session to the skip progress check, passing a position and optional media
 * properties to matchingSkipPlaybackProgress along with the session's tag and generation.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackProgress
import org.tallator.mediamp.metadata.MediaProperties

internal class SkipPlaybackProgressMatcher(
    private val session: ActivePlayerSession,
    private val model: EpisodeViewModel,
) : suspend (Long, MediaProperties?) -> SkipPlaybackProgress? {
    /**
     * The second argument is true only when the pool's player for this tag is this same instance
     * (reference equality). Missing properties pass a duration of 0.
     */
    override suspend fun invoke(positionMillis: Long, properties: MediaProperties?): SkipPlaybackProgress? =
        matchingSkipPlaybackProgress(
            session.episodeTag,
            model.playerPool.peek(session.episodeTag) === session.player,
            positionMillis,
            properties?.durationMillis ?: 0L,
            session.playbackGeneration,
        )
}
