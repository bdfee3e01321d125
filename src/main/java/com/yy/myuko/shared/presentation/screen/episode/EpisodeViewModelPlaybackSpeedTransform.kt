/*
 * Lets the player's playback speed be emitted from inside a FlowCollector block through an
 * extension invoke.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.features.PlaybackSpeed

/**
 * 转发播放器的 PlaybackSpeed value Flow；不支持倍速时回退为 1f 的 transform Flow。
 */
class EpisodeViewModelPlaybackSpeedTransform {
    suspend fun FlowCollector<Float>.invoke(player: MediampPlayer) {
        // Without the feature a single 1.0f is emitted and collection ends; otherwise speed
        // updates are forwarded until that flow completes or is cancelled.
        emitAll(player.features[PlaybackSpeed]?.valueFlow ?: flowOf(1.0f))
    }
}
