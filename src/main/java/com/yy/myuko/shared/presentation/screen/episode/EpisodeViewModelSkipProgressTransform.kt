/*
 * Pairs a session's position with its media properties and sends SkipPlaybackProgressMatcher's
 * result downstream.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackProgress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * 把 currentPositionMillis + mediaProperties 聚合成 skipPlaybackProgress 的 transform Flow。
 */
internal class EpisodeViewModelSkipProgressTransform(
    private val viewModel: EpisodeViewModel,
) {
    /**
     * Builds a fresh matcher per call from this session and the held view model.
     */
    suspend fun FlowCollector<SkipPlaybackProgress?>.invoke(session: ActivePlayerSession) {
        // combine waits for a value from both flows, then reruns the matcher on each change.
        emitAll(
            combine(
                session.player.currentPositionMillis,
                session.player.mediaProperties,
                SkipPlaybackProgressMatcher(session, viewModel),
            ),
        )
    }
}
