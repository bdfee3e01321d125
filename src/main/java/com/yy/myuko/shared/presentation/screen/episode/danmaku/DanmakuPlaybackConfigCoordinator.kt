package com.yy.myuko.shared.presentation.screen.episode.danmaku

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import com.yy.myuko.feature.danmaku.config.DanmakuConfig

/**
 * Joins the user's danmaku settings with the player's playback speed: the danmaku the host
 * renders scroll at the configured speed times the playback speed.
 */
class DanmakuPlaybackConfigCoordinator {
    private val baseConfig = mutableStateOf(DanmakuConfig.getDefault())
    private val playbackSpeed = mutableFloatStateOf(1f)

    val effectiveConfig: State<DanmakuConfig> = derivedStateOf { resolvePlaybackConfig() }

    fun updateBaseConfig(config: DanmakuConfig) {
        baseConfig.value = config
    }

    fun updatePlaybackSpeed(speed: Float) {
        playbackSpeed.floatValue = speed
    }

    fun resolvePlaybackConfig(): DanmakuConfig {
        val config = baseConfig.value
        return config.copy(speed = config.speed * playbackSpeed.floatValue)
    }
}
