package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.core.platform.currentPlatform
import kotlin.ranges.coerceAtLeast

class SeekPlayerEffect(private val positionMs: Long) {
    suspend operator fun invoke(model: EpisodeViewModel) {
        currentPlatform()
        // Seek 500 ms before the requested position, never below zero.
        val target = (positionMs - 500L).coerceAtLeast(0L)
        // Positions under 500 ms seek to 0; for example, 1200 lands at 700.
        model._activePlayerSession.value.player.seekTo(target)
    }
}
