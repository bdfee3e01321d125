/*
 * Turns pointer input over the player into player actions through four pointerInput detectors on
 * one Box. They handle taps, horizontal swipes, vertical swipes and long presses, and each
 * restarts only when its own keys change. Taps go to PlayerControllerState or the playback
 * callbacks, and horizontal swipes go to SwipeSeekerState. Vertical swipes change a
 * LevelController directly or pass the drag to the caller, and long-press drags go to
 * PlayerFastSkipState. The hint on top reads SwipeSeekerState first and GestureIndicatorState
 * otherwise, so a pending seek hides any indicator.
 */
package com.yy.myuko.feature.videoplayer.ui.gesture

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState

/**
 * The player's gestures over [content] (which gets pointer events first): a tap toggles the
 * controls (touch) or pauses (mouse), a double tap pauses (touch) or toggles fullscreen (mouse), a
 * horizontal swipe seeks through [swipeSeekerState], a long press fast-forwards through
 * [fastSkipState], a vertical swipe sets brightness on the left third, volume on the right third
 * and moves the video ([onDragUpdate], [onDragEnd]) in the middle. Swiping seeks only while
 * [enableSwipeToSeek] (the duration is known). The pending seek and [gestureIndicatorState]'s hint
 * show at the top.
 */
@Composable
fun PlayerGestureHost(
    controllerState: PlayerControllerState,
    swipeSeekerState: SwipeSeekerState,
    videoProgressSliderState: PlayerProgressSliderState,
    gestureIndicatorState: GestureIndicatorState,
    enableSwipeToSeek: Boolean,
    brightnessLevelController: LevelController?,
    volumeLevelController: LevelController?,
    playbackSpeedControllerState: PlaybackSpeedControllerState?,
    fastSkipState: PlayerFastSkipState?,
    danmaku: (@Composable () -> Unit)? = null,
    family: GestureFamily = GestureFamily.TouchFamily,
    showScreenshotButton: Boolean = false,
    onPlayPauseClick: () -> Unit,
    onToggleFullscreenClick: () -> Unit,
    onExitFullscreen: () -> Unit,
    onShowDmSheet: () -> Unit = {},
    onDragUpdate: (Float) -> Unit = {},
    onDragEnd: () -> Unit = {},
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    // The detectors run in long-lived coroutines keyed on other values. Reading the callbacks
    // through updated state lets them call the latest lambdas without restarting a gesture in
    // progress.
    val playPause by rememberUpdatedState(onPlayPauseClick)
    val toggleFullscreen by rememberUpdatedState(onToggleFullscreenClick)
    val dragUpdate by rememberUpdatedState(onDragUpdate)
    val dragEnd by rememberUpdatedState(onDragEnd)
    val gestures = Modifier
            .pointerInput(family) {
                // Because onDoubleTap is set, onTap fires only after the double-tap timeout passes
                // without a second tap, so a single tap reacts slightly late.
                detectTapGestures(
                    onTap = {
                        if (family.clickToToggleController) controllerState.toggleFullVisible() else playPause()
                    },
                    onDoubleTap = {
                        if (family.doubleClickToTogglePause) playPause() else toggleFullscreen()
                    },
                )
            }
            .pointerInput(swipeSeekerState, enableSwipeToSeek) {
                // With swiping disabled the block returns and no horizontal detector runs. Turning
                // enableSwipeToSeek back on restarts the block through its key.
                if (!enableSwipeToSeek) return@pointerInput
                // End and cancel both call onSwipeStopped, so an interrupted swipe still applies
                // its pending seek and resets the counter.
                detectHorizontalDragGestures(
                    onDragEnd = { swipeSeekerState.onSwipeStopped() },
                    onDragCancel = { swipeSeekerState.onSwipeStopped() },
                ) { _, dragAmount -> swipeSeekerState.onSwipeOffset(dragAmount) }
            }
            .pointerInput(brightnessLevelController, volumeLevelController) {
                // Per-gesture state, reset at each drag start; it lives only inside this
                // detector's coroutine.
                var level: LevelController? = null
                var moved = false
                detectVerticalDragGestures(
                    onDragStart = { offset ->
                        level = when {
                            // Splits the host width into thirds. On a 900 px width, x below 300
                            // picks brightness, x above 600 picks volume, and anything else is the
                            // middle. A null controller for that side also leaves level null, so
                            // the drag then moves the video like a middle drag.
                            offset.x < size.width / 3f -> brightnessLevelController
                            offset.x > size.width * 2f / 3f -> volumeLevelController
                            else -> null
                        }
                        moved = false
                    },
                    onDragEnd = { if (level == null && moved) dragEnd() },
                    onDragCancel = { if (level == null && moved) dragEnd() },
                ) { _, dragAmount ->
                    val controller = level
                    // Level drags never call dragUpdate or dragEnd; only drags with a null level
                    // reach the caller.
                    if (controller != null) {
                        // A swipe over the whole height goes through the whole range; up raises.
                        val span = controller.range.endInclusive - controller.range.start
                        // Upward drags have a negative dragAmount, so subtracting raises the
                        // level. With a height of 800 px and a range of 0..1, a drag of -80 px
                        // adds 0.1, and the result is clamped to the range.
                        controller.level = (controller.level - dragAmount / size.height * span)
                            .coerceIn(controller.range.start, controller.range.endInclusive)
                    } else {
                        // Records that the caller got at least one update, so dragEnd is reported
                        // only after real movement, not for a touch that started and ended in
                        // place.
                        moved = true
                        dragUpdate(dragAmount)
                    }
                }
            }
            .pointerInput(fastSkipState) {
                // Without a fast-skip state no long-press detector is installed.
                val state = fastSkipState ?: return@pointerInput
                // The drag since the press began: up past the threshold locks, down restores.
                var draggedY = 0f
                // onDragStart fires once the long press is recognised, before any movement, so
                // fast-forward starts on the press itself; the direction here is always FORWARD.
                detectDragGesturesAfterLongPress(
                    onDragStart = {
                        draggedY = 0f
                        state.onLongPressStart(SkipDirection.FORWARD)
                    },
                    onDragEnd = { state.onLongPressEnd() },
                    onDragCancel = { state.onLongPressEnd() },
                ) { _, dragAmount ->
                    draggedY += dragAmount.y
                    // Passes the total vertical drag, negative when moving up, with a 24 dp
                    // threshold converted to pixels for this screen's density; the state decides
                    // whether that locks or restores.
                    state.onLongPressDrag(draggedY, 24.dp.toPx())
                }
            }
    Box(modifier.fillMaxSize().then(gestures)) {
        // Danmaku is drawn under content, and both sit inside the gesture Box.
        if (danmaku != null) danmaku()
        content()
        // A swipe in progress takes precedence over any indicator. %+d forces the sign, so a
        // backward seek shows a minus and a forward seek shows a plus.
        val hint = when {
            swipeSeekerState.isSeeking -> "%+d 秒".format(swipeSeekerState.deltaSeconds)
            else -> gestureIndicatorState.indicator?.let(::indicatorText)
        }
        // With no hint nothing is composed, so no empty background shows.
        if (hint != null) {
            Text(
                hint,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 48.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
            )
        }
    }
}

/**
 * Exhaustive over the sealed Indicator, so a new indicator kind needs a text here before this
 * compiles.
 */
private fun indicatorText(indicator: GestureIndicatorState.Indicator): String = when (indicator) {
    GestureIndicatorState.Indicator.Paused -> "已暂停"
    GestureIndicatorState.Indicator.Resumed -> "继续播放"
    is GestureIndicatorState.Indicator.FastForward -> fastForwardText(indicator.message)
    is GestureIndicatorState.Indicator.FastForwardStatus -> fastForwardText(indicator.message)
}

/**
 * The live fast-forward hint and the status shown afterwards share these texts, one per message.
 */
private fun fastForwardText(message: GestureIndicatorState.FastForwardMessage): String = when (message) {
    GestureIndicatorState.FastForwardMessage.SlideUpToLock -> "倍速播放中，上滑锁定"
    GestureIndicatorState.FastForwardMessage.ReleaseToLock -> "松手锁定倍速"
    GestureIndicatorState.FastForwardMessage.SlideDownToRestore -> "下滑恢复正常速度"
    GestureIndicatorState.FastForwardMessage.ReleaseToRestore -> "松手恢复正常速度"
    GestureIndicatorState.FastForwardMessage.Locked -> "已锁定倍速"
    GestureIndicatorState.FastForwardMessage.Restored -> "已恢复正常速度"
}

/** While the screen is locked only a tap works: it shows or hides the unlock button. */
@Composable
fun LockedScreenGestureHost(
    onTap: () -> Unit,
    setFullVisible: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only taps are detected. The pointerInput key is Unit, so the detector never restarts, and
    // the updated-state read keeps the tap callback current.
    val tap by rememberUpdatedState(onTap)
    Box(modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures(onTap = { tap() }) })
}
