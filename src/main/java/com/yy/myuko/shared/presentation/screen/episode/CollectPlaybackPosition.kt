/*
 * Feeds the throttled playback position, joined with media properties, into a shared Any
 * collector.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.sample
import org.tallator.mediamp.MediampPlayer

/**
 * collectPlaybackPosition
 *
 * 职责：每 2s 采样播放进度并与媒体属性合并
 */
internal suspend fun collectPlaybackPosition(
    collector: FlowCollector<Any>,
    player: MediampPlayer,
) {
    // combine waits until both the sampled position and the properties flow have emitted once.
    // sample emits at most every 2 s, and only when a new position arrived. The last argument is
    // combine's transform.
    combine(
        player.currentPositionMillis.sample(2.seconds),
        mediaPropertiesFlow(player.mediaProperties),
        playerTransform(player),
    )
        .collect(collector)
}
