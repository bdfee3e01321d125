/*
 * Composables for the episode player's overlays. renderGestureHost turns taps and vertical drags
 * into pause and resume, fullscreen, danmaku-sheet and picture-in-picture actions, then hands them
 * to PlayerGestureHost. renderCenterOverlay routes center-overlay clicks to EpisodeViewModel as
 * EpisodeAction values. renderControlButtons places the lock controls, which change only
 * PlayerControllerState.isLocked. During a drag, the dragOffset state is built up by onDragUpdate,
 * then read and reset to zero by onDragEnd.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.visible
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp

import com.yy.myuko.core.platform.Platform
import com.yy.myuko.core.system.LocalPlatform
import com.yy.myuko.core.system.util.MonoTasker
import com.yy.myuko.feature.videoplayer.VideoPreviewSheet
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState
import com.yy.myuko.feature.videoplayer.ui.gesture.LevelController
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerFastSkipState
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHost
import com.yy.myuko.feature.videoplayer.ui.gesture.SwipeSeekerState
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode
import com.yy.myuko.shared.presentation.screen.episode.component.CenterOverlayState
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlay

import org.tallator.mediamp.MediampPlayer

/**
 * Reading each State's value during composition subscribes this function to it, so any change
 * recomposes it and rebuilds the callbacks. Plain parameters such as isFullscreen are captured as
 * they were at that composition.
 */
@Composable
internal fun renderGestureHost(
    player: MediampPlayer,
    controllerState: PlayerControllerState,
    swipeSeekerState: SwipeSeekerState,
    videoProgressSliderState: PlayerProgressSliderState,
    gestureIndicatorState: GestureIndicatorState,
    playbackSpeedState: PlaybackSpeedControllerState,
    fastSkipState: PlayerFastSkipState?,
    playbackSlowTasker: MonoTasker,
    onTogglePause: () -> Unit,
    setFullscreen: (Boolean) -> Unit,
    isFullscreen: Boolean,
    isDanmakuOn: Boolean,
    sheetsController: VideoSideSheetsController<VideoPreviewSheet>,
    maxDragOffset: Float,
    dragOffsetDp: State<Dp>,
    model: EpisodeViewModel,
    episodeState: State<EpisodeState>,
    pipAspectRatio: State<PipAspectRatio?>,
    content: @Composable () -> Unit,
    hasKnownDurationState: State<Boolean>,
    brightnessLevelControllerState: State<LevelController?>,
    volumeLevelControllerState: State<LevelController?>,
    dragOffset: MutableFloatState,
    dragConfirmDistance: Dp,
    pipSourceBoundsInWindow: MutableState<Rect>,
) {
    val hasKnownDuration = hasKnownDurationState.value
    val brightnessLevelController = brightnessLevelControllerState.value
    val volumeLevelController = volumeLevelControllerState.value
    // The screenshot button is hidden only in ScreenMode.NarrowFull and shown in every other mode.
    val showScreenshotButton = episodeState.value.screenMode != ScreenMode.NarrowFull
    // The indicator is picked from the playing state before onTogglePause runs. A playing video
    // therefore shows the paused indicator, and a stopped one shows the resumed indicator. Both
    // indicators are launched through the shared playbackSlowTasker.
    val onPlayPauseClick = {
        if (player.playbackState.value.isPlaying) {
            playbackSlowTasker.launch {
                gestureIndicatorState.showPausedLong()
            }
        } else {
            playbackSlowTasker.launch {
                gestureIndicatorState.showResumedLong()
            }
        }
        onTogglePause()
    }
    // This toggles from the isFullscreen value captured at the last composition, not from a fresh
    // read.
    val onToggleFullscreenClick = {
        setFullscreen(!isFullscreen)
    }
    val onExitFullscreen = {
        setFullscreen(false)
    }
    // When danmaku is off, a request to open the danmaku sheet does nothing.
    val onShowDmSheet = {
        if (isDanmakuOn) {
            sheetsController.navigateTo(VideoPreviewSheet.Danmaku)
        }
    }
    // The running offset is clamped to plus or minus maxDragOffset. For example, with a max of
    // 300, an offset of 280 and a delta of 50, the result is 330, which is clamped to 300.
    val onDragUpdate: (Float) -> Unit = { delta ->
        dragOffset.floatValue = (dragOffset.floatValue + delta).coerceIn(-maxDragOffset, maxDragOffset)
    }
    // Dragging past the threshold in one direction enters picture-in-picture, in the other it flips fullscreen.
    val onDragEnd = {
        if (dragOffsetDp.value > dragConfirmDistance) {
            // The threshold is tested on dragOffsetDp, not on the raw dragOffset, and the test is
            // strict, so an offset exactly at dragConfirmDistance does neither action. The
            // picture-in-picture request carries the episode's danmaku flag, the captured source
            // bounds and an aspect ratio, which may be null.
            model(
                EpisodeAction.EnterPip(
                    danmakuEnabled = episodeState.value.isDanmakuOn,
                    sourceRect = pipSourceBoundsInWindow.value,
                    aspectRatio = pipAspectRatio.value,
                )
            )
        } else if (dragOffsetDp.value < -dragConfirmDistance) {
            // With a confirm distance of 48dp, a final offset of -60dp toggles fullscreen, while
            // -30dp only resets the offset. The reset below runs in every branch, so the next drag
            // starts from zero.
            setFullscreen(!isFullscreen)
        }
        dragOffset.floatValue = 0f
    }

    // Swipe-to-seek is enabled only when the duration is known, and no danmaku is passed to the
    // host.
    PlayerGestureHost(
        controllerState = controllerState,
        swipeSeekerState = swipeSeekerState,
        videoProgressSliderState = videoProgressSliderState,
        gestureIndicatorState = gestureIndicatorState,
        enableSwipeToSeek = hasKnownDuration,
        brightnessLevelController = brightnessLevelController,
        volumeLevelController = volumeLevelController,
        playbackSpeedControllerState = playbackSpeedState,
        fastSkipState = fastSkipState,
        danmaku = null,
        showScreenshotButton = showScreenshotButton,
        onPlayPauseClick = onPlayPauseClick,
        onToggleFullscreenClick = onToggleFullscreenClick,
        onExitFullscreen = onExitFullscreen,
        onShowDmSheet = onShowDmSheet,
        onDragUpdate = onDragUpdate,
        onDragEnd = onDragEnd,
        content = content,
    )
}
/**
 * Only the overlay's state and the back handlers are passed through. The play, VIP-exchange and
 * previous-episode clicks are sent as EpisodeAction values to the model, and the source click
 * opens the Source side sheet.
 */
@Composable
internal fun BoxScope.renderCenterOverlay(
    loadingState: CenterOverlayState,
    model: EpisodeViewModel,
    sheetsController: VideoSideSheetsController<VideoPreviewSheet>,
    onBackClick: () -> Unit,
    onErrorBackClick: () -> Unit,
    positionMillis: State<Long>,
) {
    // The position is read here, so every position update recomposes this overlay.
    val position = positionMillis.value
    // The visible flag is false only for the Paused state and true for every other
    // CenterOverlayState.
    PlayerCenterOverlay(
        state = loadingState,
        modifier = Modifier
            .fillMaxSize()
            .visible(loadingState !is CenterOverlayState.Paused),
        onPlayClick = {
            model(EpisodeAction.PlayClicked)
        },
        onSourceClick = {
            sheetsController.navigateTo(VideoPreviewSheet.Source)
        },
        onBackClick = onBackClick,
        onErrorBackClick = onErrorBackClick,
        onVipExchangeClick = {
            model(EpisodeAction.OpenVipExchange)
        },
        onPreviousEpisodeClick = {
            model(EpisodeAction.PreviousEpisode)
        },
        position = position,
    )
}

@Composable
internal fun ColumnScope.renderColumnOverlay(enabled: Boolean) {
    if (enabled) {
        val platform: Platform = LocalPlatform.current
    }
}

/**
 * Both buttons depend on the gestureLock visibility flag. The unlock button needs the lock to be
 * on as well, while the lock toggle shows whatever the lock state, so a locked player shows both.
 */
@Composable
internal fun RowScope.renderControlButtons(controllerState: PlayerControllerState) {
    val controllerVisibility = controllerState.visibility
    val visible = controllerVisibility.gestureLock && controllerState.isLocked
    AnimatedVisibility(
        visible = visible,
        content = { renderUnlockButton(controllerState) },
    )

    // The weighted spacer takes the row's leftover width, pushing the lock toggle to the far end.
    Spacer(modifier = Modifier.then(Modifier.weight(1f)))

    AnimatedVisibility(
        visible = controllerVisibility.gestureLock,
        content = { renderLockButton(controllerState) },
    )
}

@Composable
private fun AnimatedVisibilityScope.renderLockButton(controllerState: PlayerControllerState) {
    // The icon shows the current state: Lock while locked and LockOpen while unlocked. A tap flips
    // isLocked.
    IconButton(onClick = { controllerState.isLocked = !controllerState.isLocked }) {
        if (controllerState.isLocked) {
            Icon(
                Icons.Rounded.Lock,
                contentDescription = "解锁屏幕",
            )
        } else {
            Icon(
                Icons.Rounded.LockOpen,
                contentDescription = "锁定屏幕",
            )
        }
    }
}

@Composable
private fun AnimatedVisibilityScope.renderUnlockButton(controllerState: PlayerControllerState) {
    // This button can only clear the lock, never set it.
    IconButton(onClick = { controllerState.isLocked = false }) {
        Icon(
            Icons.Rounded.Lock,
            contentDescription = "解锁屏幕",
        )
    }
}
