/*
 * Forwards each value, cast to PlaybackState, downstream paired with a fixed player.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

class PlayerPlaybackStatePairCollector<T>(
    val collector: FlowCollector<Pair<MediampPlayer, PlaybackState>>,
    val player: MediampPlayer
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast applies to value alone, since as binds tighter than to.
        collector.emit(
            player to value as PlaybackState
        )
    }
}
