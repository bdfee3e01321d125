/*
 * Calls showResumedLong on the given GestureIndicatorState; show is a suspend function, so it must
 * run inside a coroutine.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState

internal class PlayerContentShowResumedIndicator(
    private val indicatorState: GestureIndicatorState
) {
    suspend fun show() {
        indicatorState.showResumedLong()
    }
}
