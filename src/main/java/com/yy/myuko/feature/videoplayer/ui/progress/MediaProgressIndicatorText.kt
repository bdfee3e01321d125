/*
 * Renders the slider's time readouts in small white text, either as a combined position and
 * duration string or as one figure picked by a flag. Both read the display position, so while the
 * user drags they show the previewed position rather than the playing one.
 */
package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.yy.myuko.core.platform.formatDurationMs

/** "position / duration" of the slider [state] (the previewed position while dragging). */
@Composable
fun MediaProgressIndicatorText(state: PlayerProgressSliderState, modifier: Modifier = Modifier) {
    // The position call also receives the total duration; the total itself is formatted alone.
    Text(
        text = "${formatDurationMs(state.displayPositionMillis, state.totalDurationMillis)} / " +
            formatDurationMs(state.totalDurationMillis),
        modifier = modifier,
        color = Color.White,
        fontSize = 12.sp,
    )
}

/** The slider [state]'s total duration ([isTotal]) or its shown position. */
@Composable
fun MediaIndicatorText(isTotal: Boolean, state: PlayerProgressSliderState, modifier: Modifier = Modifier) {
    // isTotal picks the duration, otherwise the shown position.
    val millis = if (isTotal) state.totalDurationMillis else state.displayPositionMillis
    Text(
        text = formatDurationMs(millis, state.totalDurationMillis),
        modifier = modifier,
        color = Color.White,
        fontSize = 12.sp,
    )
}
