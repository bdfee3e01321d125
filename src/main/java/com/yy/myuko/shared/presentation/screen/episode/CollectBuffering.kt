package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.features.Buffering

/**
 * collectBuffering
 *
 * 职责：监听缓冲状态，输出 (player, isBuffering)；播放器不支持缓冲特性时视为未缓冲
 */
internal suspend fun EpisodeViewModel.collectBuffering(
    collector: FlowCollector<Any>,
    player: MediampPlayer,
) {
    (
        player.features[Buffering.Key]?.isBuffering ?: flowOf(false)
    ).collect(BufferingPairCollector(collector, player))
}
