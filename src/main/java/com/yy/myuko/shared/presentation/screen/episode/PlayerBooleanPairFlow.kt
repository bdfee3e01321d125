/*
 * Adapts a Boolean flow into a cold flow of player-value pairs; each collect subscribes to the
 * wrapped flow anew, holding no state beyond the two constructor fields.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallator.mediamp.MediampPlayer

/**
 * Pairs each value of [flow] with [player].
 */
class PlayerBooleanPairFlow(
    val flow: Flow<Boolean>,
    val player: MediampPlayer
) :
    Flow<
            Pair<MediampPlayer, Boolean>
            > {
    override suspend fun collect(
        collector: FlowCollector<Pair<MediampPlayer, Boolean>>
    ) {
        flow.collect(
            PlayerBooleanPairCollector(collector, player)
        )
    }
}
