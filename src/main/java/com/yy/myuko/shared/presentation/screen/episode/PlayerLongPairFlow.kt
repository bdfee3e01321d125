/*
 * Wraps a Long flow so that each collection emits player-value pairs, converting the values
 * through PlayerLongPairCollector.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer

class PlayerLongPairFlow(val flow: Flow<Long>, val player: MediampPlayer) :
    Flow<
            Pair<MediampPlayer, Long>
            > {
    override suspend fun collect(collector: FlowCollector<Pair<MediampPlayer, Long>>) {
        // Suspends until the wrapped flow completes; each collect call restarts it.
        flow.collect(PlayerLongPairCollector(collector, player))
    }
}
