/*
 * Emits the milliseconds elapsed since invocation, once per second, until the collecting coroutine
 * is cancelled.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.yy.myuko.core.platform.currentTimeMillis
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 等待计时 ticker：每秒 emit 一次自开始收集以来经过的毫秒数 Long。
 */
class PlaybackElapsedTicker {
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val startMs = currentTimeMillis()
        while (true) {
            delay(1.toDuration(DurationUnit.SECONDS))
            // Measured against startMs rather than by summing delays, so any delay jitter doesn't
            // accumulate.
            collector.emit(currentTimeMillis() - startMs)
        }
    }
}
