/*
 * Builds periodic player snapshots from position, media properties and playback state, and
 * forwards only the non-null results to the shared collector.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.sample
import org.tallator.mediamp.MediampPlayer

/**
 * collectPlayerState
 *
 * 职责：每 10s 采样播放进度，与媒体属性、播放状态合并
 */
internal suspend fun EpisodeViewModel.collectPlayerState(
    collector: FlowCollector<Any>,
    player: MediampPlayer,
) {
    // Nothing is produced until all three sources have emitted. Position is sampled every 10 s,
    // but a change in state or properties still triggers combine at once. Null transform results
    // are dropped.
    combine(
        player.currentPositionMillis.sample(10.seconds),
        mediaPropertiesFlow(player.mediaProperties),
        player.playbackState,
        playbackStateTransform(player),
    )
        .filterNotNull()
        .collect(collector)
}
