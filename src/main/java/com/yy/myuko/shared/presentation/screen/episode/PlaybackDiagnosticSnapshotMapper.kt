/*
 * Collector stage that turns each Active episode state into a PlaybackDiagnosticSnapshot and emits
 * it downstream in order, one per state; its input type matches the downstream of
 * ActiveStateFilter.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.diagnostic.PlaybackDiagnosticSnapshot
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSnapshot
import kotlinx.coroutines.flow.FlowCollector

class PlaybackDiagnosticSnapshotMapper(
    private val downstream: FlowCollector<PlaybackDiagnosticSnapshot>
) : FlowCollector<EpisodeState.Active> {
    override suspend fun emit(value: EpisodeState.Active) {
        downstream.emit(value.toPlaybackDiagnosticSnapshot())
    }
}
