/*
 * Relays each playback state the player emits straight to the shared collector.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import org.tallator.mediamp.MediampPlayer

/**
 * collectPlaybackState
 *
 * 职责：转发播放器的播放状态
 */
internal suspend fun EpisodeViewModel.collectPlaybackState(
    collector: FlowCollector<Any>,
    player: MediampPlayer,
) {
    // Suspends until playbackState completes or the calling coroutine is cancelled.
    player.playbackState
        .collect(collector)
}
