/*
 * Emits each numeric value as a Long paired with one fixed player.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer

class PlayerLongPairCollector<T>(
    val collector: FlowCollector<Pair<MediampPlayer, Long>>,
    val player: MediampPlayer,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A Double 2.9 becomes 2 by truncation; a non-numeric value throws here.
        collector.emit(player to (value as Number).toLong())
    }
}
