/*
 * Forwards a player's download speed in bytes per second to a shared Any collector, after passing
 * it through speedMap along with the player.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.data.DownloadSpeed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import org.tallator.mediamp.MediampPlayer

/**
 * collectDownloadSpeed
 *
 * 职责：监听下载速度；播放器不支持该特性时使用 -1
 */
internal suspend fun EpisodeViewModel.collectDownloadSpeed(
    collector: FlowCollector<Any>,
    player: MediampPlayer,
) {
    // A player without the DownloadSpeed feature yields a single -1, so downstream receives a
    // marker value instead of nothing.
    speedMap(
        player.features[DownloadSpeed]?.speedBps ?: flowOf(-1L),
        player,
    ).collect(collector)
}
