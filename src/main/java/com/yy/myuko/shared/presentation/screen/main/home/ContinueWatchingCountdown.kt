/*
 * Animates a caller-owned progress value from 1 to 0 across frames over the display duration, then
 * runs whichever finish callback the state holds at that time.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos

/** 随帧把继续观看进度从 1 推进到 0，显示时长结束后调用 [currentOnFinished] 的当前值。 */
internal suspend fun runContinueWatchingCountdown(
    running: Boolean,
    progress: MutableFloatState,
    currentOnFinished: State<() -> Unit>,
) {
    if (!running) return
    progress.floatValue = 1f

    val displayDurationNanos = CONTINUE_WATCHING_DISPLAY_DURATION.inWholeNanoseconds
    // Elapsed time counts from the first frame, not from the call.
    val startedAtNanos = withFrameNanos { it }
    var elapsedNanos = 0L
    while (elapsedNanos < displayDurationNanos) {
        elapsedNanos = withFrameNanos { it } - startedAtNanos
        // Half the duration elapsed gives 0.5; the clamp keeps late frames from going below 0.
        progress.floatValue = (1.0 - elapsedNanos.toDouble() / displayDurationNanos)
            .toFloat()
            .coerceIn(0f, 1f)
    }

    currentOnFinished.value()
}
