/*
 * Pairs PlaybackState values with one player like PlayerPlaybackStatePairFlow, but hides its
 * fields, so callers can only collect it.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

class PlayerPlaybackStatePairFlowB(
    private val flow: Flow<PlaybackState>,
    private val player: MediampPlayer
) :
    Flow<
            Pair<MediampPlayer, PlaybackState>
            > {
    override suspend fun collect(
        collector: FlowCollector<Pair<MediampPlayer, PlaybackState>>
    ) {
        // Each collect builds a fresh collector around the same player.
        flow.collect(
            PlayerPlaybackStatePairCollectorB(collector, player)
        )
    }
}
