/*
 * Draws the player's seek bar as a Material slider bound to a PlayerProgressSliderState, with
 * cached ranges painted behind the track and an optional preview above it. Each drag step goes to
 * previewPositionRatio and the release goes to finishPreview, so the state seeks once per gesture
 * rather than on every step. Cache info is pulled through a lambda when the bar is drawn, not
 * while it is composed.
 */
package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.yy.myuko.feature.videoplayer.data.MediaCacheProgressInfo

/**
 * The player's progress slider over [state]: dragging previews a position (shown by
 * [previewContent] above the bar) and seeks when released. The cached ranges that
 * [getCachedProgress] gives (shares of the duration) are drawn under the track; [thumb] replaces
 * the default thumb.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaProgressSlider(
    state: PlayerProgressSliderState,
    getCachedProgress: () -> MediaCacheProgressInfo?,
    modifier: Modifier = Modifier,
    colors: MediaProgressSliderColors = MediaProgressSliderDefaults.colors(),
    thumb: (@Composable () -> Unit)? = null,
    previewContent: (@Composable (PlayerProgressSliderState) -> Unit)? = null,
) {
    // Only three of the custom colours feed the Material slider; bufferedColor is used solely by
    // the drawBehind layer below.
    val sliderColors = SliderDefaults.colors(
        thumbColor = colors.thumbColor,
        activeTrackColor = colors.primaryColor,
        inactiveTrackColor = colors.inactiveTrackColor,
    )
    Box(modifier, contentAlignment = Alignment.Center) {
        // The preview is composed only while a drag is in progress, meaning the state holds a
        // non-negative preview position.
        if (previewContent != null && state.isPreviewing) {
            Box(Modifier.align(Alignment.TopCenter)) { previewContent(state) }
        }
        // value is a 0..1 share; onValueChange fires on each drag step and onValueChangeFinished
        // once on release, which commits the seek.
        Slider(
            value = state.displayPositionRatio,
            onValueChange = state::previewPositionRatio,
            onValueChangeFinished = state::finishPreview,
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // The lambda is called on each draw pass; a null info or null list draws
                    // nothing.
                    val cached = getCachedProgress()?.cachedRanges.orEmpty()
                    // Ranges are drawn along the vertical centre, under the track the slider draws
                    // on top.
                    val y = size.height / 2
                    // Each range is a start..end share clamped to 0..1 and scaled by the width; on
                    // a 400 px bar, 0.25..0.5 draws from x=100 to x=200.
                    cached.forEach { range ->
                        drawLine(
                            color = colors.bufferedColor.copy(alpha = 0.4f),
                            start = Offset(size.width * range.start.coerceIn(0f, 1f), y),
                            end = Offset(size.width * range.endInclusive.coerceIn(0f, 1f), y),
                            strokeWidth = 4.dp.toPx(),
                        )
                    }
                },
            colors = sliderColors,
            thumb = { _ ->
                if (thumb != null) thumb() else SliderDefaults.Thumb(
                    interactionSource = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                    colors = sliderColors,
                )
            },
        )
    }
}
