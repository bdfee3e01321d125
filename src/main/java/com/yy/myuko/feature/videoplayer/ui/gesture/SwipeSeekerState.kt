/*
 * Adds up horizontal swipe pixels into a whole-second seek, which the hint shows while swiping and
 * onSeek receives once on release.
 */
package com.yy.myuko.feature.videoplayer.ui.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import kotlin.math.roundToInt

/**
 * A horizontal swipe seeks: a swipe across [screenWidthPx] moves [secondsPerScreen] seconds.
 * [deltaSeconds] shows the pending seek; [onSeek] gets it when the swipe ends.
 */
@Stable
class SwipeSeekerState(
    private val screenWidthPx: Int,
    private val onSeek: (deltaSeconds: Int) -> Unit,
    private val secondsPerScreen: Int = 120,
) {
    private var swipedPx = 0f
    var deltaSeconds by mutableIntStateOf(0)
        private set
    var isSeeking by mutableStateOf(false)
        private set

    fun onSwipeOffset(deltaPx: Float) {
        isSeeking = true
        swipedPx += deltaPx
        // Converts the total swipe rather than each step, so rounding errors never add up. With a
        // 1080 px width, 270 px gives 30 s; a zero or negative width gives 0.
        deltaSeconds = if (screenWidthPx <= 0) 0 else (swipedPx / screenWidthPx * secondsPerScreen).roundToInt()
    }

    fun onSwipeStopped() {
        // A swipe that rounds to 0 seconds reports nothing; all fields reset either way.
        if (isSeeking && deltaSeconds != 0) onSeek(deltaSeconds)
        swipedPx = 0f
        deltaSeconds = 0
        isSeeking = false
    }
}

@Composable
fun rememberSwipeSeekerState(screenWidthPx: Int, onSeek: (deltaSeconds: Int) -> Unit): SwipeSeekerState {
    val seek by rememberUpdatedState(onSeek)
    // Keyed on width, so a new width discards any pending swipe. onSeek is read through updated
    // state, so a new callback needs no new state.
    return remember(screenWidthPx) { SwipeSeekerState(screenWidthPx, { seek(it) }) }
}
