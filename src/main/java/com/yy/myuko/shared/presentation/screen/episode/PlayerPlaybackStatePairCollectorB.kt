/*
 * Pairs values with a player the same way as PlayerPlaybackStatePairCollector, but keeps the
 * downstream collector and player private.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

class PlayerPlaybackStatePairCollectorB<T>(
    private val collector: FlowCollector<Pair<MediampPlayer, PlaybackState>>,
    private val player: MediampPlayer
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a PlaybackState throws ClassCastException before anything is
        // emitted.
        collector.emit(player to value as PlaybackState)
    }
}
