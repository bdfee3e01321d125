/*
 * Calls showPausedLong on the given GestureIndicatorState; show is a suspend function, so it must
 * run inside a coroutine.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState

internal class PlayerContentShowPausedIndicator(
    private val indicatorState: GestureIndicatorState
) {
    suspend fun show() {
        indicatorState.showPausedLong()
    }
}
