/*
 * Stacks the player's layers in one black BoxWithConstraints, with later children drawn over
 * earlier ones. The top bar, bottom bar and side buttons fade in and out from the visibility that
 * PlayerControllerState computes. That visibility is read during composition, so toggling, locking
 * or holding the controls redraws the bars. Window insets pad only the overlays that take
 * barsModifier. The video, danmaku, gesture host, bottom prompt, content and sheet keep the full
 * area.
 */
package com.yy.myuko.feature.videoplayer.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The player's layers, bottom to top: [video], [danmaku], [gestureHost], [floatingMessage], the
 * bars (top and bottom, shown while [controllerState] shows them), the side buttons, the gesture
 * lock, the tips and prompts, [content], and [rhsSheet] over everything. [expanded] (the
 * landscape player) shows the [detachedProgressSlider] above the bottom bar; [insetBars] pads the
 * bars, not the video, by [contentWindowInsets].
 */
@Composable
fun VideoScaffold(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    contentWindowInsets: WindowInsets = WindowInsets(0),
    insetBars: Boolean = true,
    controllerState: PlayerControllerState,
    topBar: @Composable RowScope.() -> Unit = {},
    video: @Composable BoxScope.() -> Unit = {},
    danmaku: @Composable BoxScope.() -> Unit = {},
    gestureHost: @Composable BoxWithConstraintsScope.() -> Unit = {},
    floatingMessage: @Composable BoxScope.() -> Unit = {},
    rhsButtons: @Composable BoxScope.() -> Unit = {},
    gestureLock: @Composable BoxScope.() -> Unit = {},
    bottomBar: @Composable RowScope.() -> Unit = {},
    detachedProgressSlider: @Composable BoxScope.() -> Unit = {},
    floatingBottomEnd: @Composable BoxScope.() -> Unit = {},
    rhsSheet: @Composable BoxScope.() -> Unit = {},
    leftBottomTips: @Composable BoxScope.() -> Unit = {},
    bottomPrompt: @Composable BoxScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Read once per composition, so a change in lock, request count or toggle recomposes this
    // scaffold.
    val visibility = controllerState.visibility
    // With insetBars false the bars reach the screen edges, for callers that already pad the whole
    // scaffold.
    val barsModifier = if (insetBars) Modifier.windowInsetsPadding(contentWindowInsets) else Modifier
    BoxWithConstraints(modifier.background(Color.Black)) {
        // Centred, so a video whose aspect ratio differs from the box is letterboxed in the middle
        // of the black background.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { video() }
        Box(Modifier.fillMaxSize()) { danmaku() }
        // Called directly in the BoxWithConstraints scope rather than wrapped, so it gets the
        // constraints and sizes itself. It sits above the video and danmaku and below every
        // control.
        gestureHost()
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { floatingMessage() }
        AnimatedVisibility(
            visibility.topBar,
            Modifier.align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The padding comes after the gradient background, so the shade reaches under the
            // status bar or cutout while the bar's items stay inside the insets.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.6f), Color.Transparent)))
                    .then(barsModifier),
                verticalAlignment = Alignment.CenterVertically,
                content = topBar,
            )
        }
        AnimatedVisibility(
            visibility.bottomBar,
            Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
                    .then(barsModifier),
            ) {
                // Only in the expanded layout; the slider sits above the bar row in the same
                // column and fades with it.
                if (expanded) Box(Modifier.fillMaxWidth()) { detachedProgressSlider() }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, content = bottomBar)
            }
        }
        // Uses the bottom bar's flag, so the side buttons show and hide with the bottom bar,
        // including while locked.
        AnimatedVisibility(visibility.bottomBar, Modifier.align(Alignment.CenterEnd).then(barsModifier)) {
            Box { rhsButtons() }
        }
        // Always composed whatever the visibility; the scaffold does not hide it, so gestureLock
        // decides what to draw.
        Box(Modifier.fillMaxSize().then(barsModifier)) { gestureLock() }
        Box(Modifier.align(Alignment.BottomStart).then(barsModifier)) { leftBottomTips() }
        Box(Modifier.align(Alignment.BottomEnd).then(barsModifier)) { floatingBottomEnd() }
        // Not padded by insets, unlike the neighbouring corner boxes.
        Box(Modifier.align(Alignment.BottomCenter)) { bottomPrompt() }
        // content and then rhsSheet fill the whole box above all controls, so the sheet covers the
        // bars and the gesture lock.
        Box(Modifier.fillMaxSize()) { content() }
        Box(Modifier.fillMaxSize()) { rhsSheet() }
    }
}
