package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import org.tallator.mediamp.MediampPlayer

/** Emits each Boolean paired with [player] (PlayerBooleanPairFlow's collector, as PlayerLongPairCollector). */
class PlayerBooleanPairCollector(
    val collector: FlowCollector<Pair<MediampPlayer, Boolean>>,
    val player: MediampPlayer,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(player to value)
    }
}
