/*
 * Builds the episode player's overlay pieces: the continue-watching prompt, the danmaku input bar,
 * a full-size video container and the gesture layer over the player. The gesture layer reads the
 * player's media properties and playback-speed feature, then builds swipe-seek, indicator and
 * fast-skip states from them. It hands the fast-skip state back to the caller through a mutable
 * holder. It then chooses between a locked-screen gesture host and the full gesture host based on
 * the controller's lock flag.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import com.yy.myuko.core.system.util.MonoTasker
import com.yy.myuko.feature.videoplayer.VideoPreviewSheet
import com.yy.myuko.feature.videoplayer.ui.gesture.LevelController
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.OnDarkSurface
import com.yy.myuko.core.ui.foundation.util.toHexString
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.LockedScreenGestureHost
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerFastSkipState
import com.yy.myuko.feature.videoplayer.ui.gesture.rememberGestureIndicatorState
import com.yy.myuko.feature.videoplayer.ui.gesture.rememberPlayerFastSkipState
import com.yy.myuko.feature.videoplayer.ui.gesture.rememberSwipeSeekerState
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBar
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.toDanmakuType
import com.yy.myuko.shared.presentation.screen.episode.continueWatchingPrompt
import com.yy.myuko.shared.presentation.screen.episode.player.panel.ContinueWatchingPromptBar
import kotlinx.coroutines.CoroutineScope
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.features.PlaybackSpeed

// Slide offset: half of the full size
internal fun halfOffset(fullSize: Int): Int = fullSize / 2

// 恢复提示
@Composable
internal fun AnimatedVisibilityScope.ContinueWatchingPromptContent(
    model: EpisodeViewModel,
    episodeState: State<EpisodeState>,
) {
    // The resume position comes from the current episode state and falls back to 0 ms when no
    // prompt is present; the two lambdas dispatch dismiss and accept actions to the view model.
    ContinueWatchingPromptBar(
        Modifier
            .padding(horizontal = MyukoTheme.paddings.extraColossal)
            .padding(bottom = MyukoTheme.paddings.medium),
        episodeState.value.continueWatchingPrompt?.positionMs ?: 0L,
        { model(EpisodeAction.DismissContinueWatching) },
        { model(EpisodeAction.AcceptContinueWatching) },
    )
}

private fun closeDanmakuInput(controller: DanmakuInputPlaybackController) {
    controller.onInputClosed()
}

// Slide offset: the full size
internal fun fullOffset(fullSize: Int): Int = fullSize

// 弹幕输入框
@Composable
internal fun AnimatedVisibilityScope.DanmakuInputContent(
    model: EpisodeViewModel,
    controller: DanmakuInputPlaybackController,
) {
    // The input bar is wrapped in OnDarkSurface so it takes that wrapper's styling rather than the
    // surrounding theme.
    OnDarkSurface {
        // On send, the config's position is mapped to a danmaku type and its color to a hex string
        // before dispatching SendDanmaku; focus loss, IME hiding and sending each go to a separate
        // controller hook.
        DanmakuInputBar(
            { content, config ->
                model(
                    EpisodeAction.SendDanmaku(
                        content,
                        config.position.toDanmakuType(),
                        config.color.toHexString(),
                    )
                )
            },
            onFocusLost = controller::onInputRequestedPause,
            onImeHidden = controller::onInputDismissed,
            onSent = controller::onInputSending,
        )
    }
}

@Composable
internal fun BoxScope.VideoContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier is appended after fillMaxSize, so caller padding or offsets act inside
    // the full-size box rather than replacing it.
    Box(Modifier.fillMaxSize().then(modifier)) {
        content()
    }
}

// 播放器手势层
@Composable
internal fun BoxWithConstraintsScope.PlayerScaffoldContent(
    player: MediampPlayer,
    controllerState: PlayerControllerState,
    coroutineScope: CoroutineScope,
    fastSkipSpeed: Float,
    fastSkipCallbackState: State<(Boolean) -> Unit>,
    fastSkipStateHolder: MutableState<PlayerFastSkipState?>,
    progressSliderState: PlayerProgressSliderState,
    playbackSpeedState: PlaybackSpeedControllerState,
    onTogglePause: () -> Unit,
    setFullscreen: (Boolean) -> Unit,
    isFullscreen: Boolean,
    isDanmakuOn: Boolean,
    sideSheetsController: VideoSideSheetsController<VideoPreviewSheet>,
    maxDragOffset: Float,
    dragOffsetDp: State<Dp>,
    model: EpisodeViewModel,
    episodeState: State<EpisodeState>,
    pipAspectRatio: State<PipAspectRatio?>,
    content: @Composable () -> Unit,
    brightnessLevelControllerState: State<LevelController?>,
    volumeLevelControllerState: State<LevelController?>,
    dragOffset: MutableFloatState,
    dragConfirmDistance: Dp,
    pipSourceBoundsInWindow: MutableState<Rect>,
) {
    // Swipe distance is given in seconds
    val swipeSeekerState = rememberSwipeSeekerState(constraints.maxWidth) { player.skip(it * 1000L) }
    // Starts as null until the player's media-properties flow emits, so code below must handle the
    // absent case.
    val mediaProperties by player.mediaProperties.collectAsState(null)
    // Wrapped in derivedStateOf so readers only see changes when the boolean flips, not on every
    // properties emission.
    val hasKnownDuration = remember {
        derivedStateOf {
            val properties = mediaProperties
            // For example, null properties give false, durationMillis 0 gives false, and 90000
            // gives true.
            properties != null && properties.durationMillis != 0L
        }
    }
    val taskerScope = rememberCoroutineScope()
    // Keyed on taskerScope, so a new MonoTasker is built only if the composition-bound scope
    // changes; that scope is cancelled when this composable leaves composition.
    val tasker = remember(taskerScope) { MonoTasker(taskerScope) }
    val gestureIndicatorState = rememberGestureIndicatorState()
    // Fast skip exists only when the player exposes the PlaybackSpeed feature, otherwise it is
    // null. It uses the caller's coroutineScope rather than taskerScope, and reads the callback's
    // current value at composition time.
    val fastSkipState = player.features[PlaybackSpeed]?.let { speed ->
        rememberPlayerFastSkipState(
            speed,
            gestureIndicatorState,
            coroutineScope,
            fastSkipSpeed,
            fastSkipCallbackState.value,
        )
    }
    // Reassigned on every recomposition so the caller-owned holder always matches the latest
    // state, including null when the speed feature is absent.
    fastSkipStateHolder.value = fastSkipState
    // While locked, only tap visibility toggling is wired up; swipe seek, fast skip and the
    // content lambda are not composed in this branch.
    if (controllerState.isLocked) {
        LockedScreenGestureHost(
            { controllerState.toggleFullVisible() },
            controllerState.setFullVisible,
            Modifier.testTag("LockedScreenGestureHost"),
        )
    } else {
        // All states and callbacks are forwarded positionally, so their order must match
        // renderGestureHost's parameter list; hasKnownDuration is passed as State so the host can
        // read it lazily.
        renderGestureHost(
            player,
            controllerState,
            swipeSeekerState,
            progressSliderState,
            gestureIndicatorState,
            playbackSpeedState,
            fastSkipState,
            tasker,
            onTogglePause,
            setFullscreen,
            isFullscreen,
            isDanmakuOn,
            sideSheetsController,
            maxDragOffset,
            dragOffsetDp,
            model,
            episodeState,
            pipAspectRatio,
            content,
            hasKnownDuration,
            brightnessLevelControllerState,
            volumeLevelControllerState,
            dragOffset,
            dragConfirmDistance,
            pipSourceBoundsInWindow,
        )
    }
}
