/*
 * Turns a PlaybackState flow into a cold flow of player-state pairs, subscribing to it again on
 * every collect.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

/**
 * Pairs each value of [flow] with [player].
 */
class PlayerPlaybackStatePairFlow(
    val flow: Flow<PlaybackState>,
    val player: MediampPlayer,
) :
    Flow<
            Pair<MediampPlayer, PlaybackState>
            > {
    override suspend fun collect(
        collector: FlowCollector<Pair<MediampPlayer, PlaybackState>>
    ) {
        // Suspends until the wrapped flow ends; its exceptions propagate to the caller.
        flow.collect(
            PlayerPlaybackStatePairCollector(collector, player)
        )
    }
}
