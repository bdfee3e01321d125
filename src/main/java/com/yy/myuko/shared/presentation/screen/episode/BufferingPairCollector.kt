/*
 * Adapts a Boolean buffering flow into an Any collector by pairing each value with the player it
 * came from.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import org.tallator.mediamp.MediampPlayer

/**
 * Emits (Player, Boolean) pair
 */
internal class BufferingPairCollector(
    private val collector: FlowCollector<Any>,
    private val player: MediampPlayer,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Emits a Kotlin Pair with the player first, for example (player, true) while buffering.
        collector.emit(player to value)
    }
}
