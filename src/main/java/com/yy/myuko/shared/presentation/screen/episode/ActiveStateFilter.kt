/*
 * Forwards only Active episode states to a downstream collector typed for Active; every other
 * state is dropped silently.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector

class ActiveStateFilter(
    private val downstream: FlowCollector<EpisodeState.Active>
) : FlowCollector<EpisodeState> {
    override suspend fun emit(value: EpisodeState) {
        if (value is EpisodeState.Active) {
            downstream.emit(value)
        }
    }
}
