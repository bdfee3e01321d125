/*
 * Renders the episode player for the narrow, non-fullscreen layout as a shared element keyed
 * "PlayerContent", so the matching element in the other animated scope transitions into it. Before
 * playback starts it shows only a cover overlay with play and back handlers. Once started it
 * builds a VideoScaffold whose slots hold the video, danmaku, gesture handling, a center overlay,
 * top and bottom bars and a continue-watching prompt. The measured window bounds of the video
 * drive the picture-in-picture aspect ratio, which is pushed to the screen through onAction only
 * when the effective auto-enter settings change. Player state, buffering and the screen-level
 * PlaybackState are folded into one CenterOverlayState by a fixed priority order.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yy.myuko.core.system.LocalContext
import com.yy.myuko.core.system.LocalPlatform
import com.yy.myuko.core.system.features.StreamType
import com.yy.myuko.core.system.features.audioManager
import com.yy.myuko.core.system.features.brightnessManager
import com.yy.myuko.core.ui.foundation.layout.Zero
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.OnDarkSurface
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.danmaku.ui.DanmakuGestureHost
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.VideoPlayer
import com.yy.myuko.feature.videoplayer.ui.VideoScaffold
import com.yy.myuko.feature.videoplayer.ui.gesture.LevelController
import com.yy.myuko.feature.videoplayer.ui.gesture.NoOpLevelController
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHost
import com.yy.myuko.feature.videoplayer.ui.gesture.asLevelController
import com.yy.myuko.feature.videoplayer.ui.gesture.mouseFamily
import com.yy.myuko.feature.videoplayer.ui.gesture.rememberGestureIndicatorState
import com.yy.myuko.feature.videoplayer.ui.gesture.rememberSwipeSeekerState
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio
import com.yy.myuko.feature.videoplayer.ui.progress.rememberMediaProgressSliderState
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Clear
import com.yy.myuko.shared.presentation.res.icon.Copy
import com.yy.myuko.shared.presentation.res.icon.Warning
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode
import com.yy.myuko.shared.presentation.screen.episode.component.CenterOverlayState
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeDanmakuPlayer
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlay
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.ContinueWatchingPromptBar
import com.yy.myuko.shared.presentation.screen.episode.player.togglePauseByUser
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.allowsAutoEnterPip
import kotlinx.coroutines.flow.flowOf
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState
import org.tallator.mediamp.features.AudioLevelController
import org.tallator.mediamp.features.Buffering

/**
 * Stateless apart from remembered UI state. All user intents leave through onAction or the
 * callback parameters, and coverUrl has no default, so callers must pass it even when the
 * defaulted parameters before it are skipped.
 */
@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
@Composable
fun SharedTransitionScope.NarrowNormalPlayerContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    playerState: MediampPlayer,
    danmakuInteraction: Boolean,
    danmakuHostState: DanmakuHostState,
    danmakuList: List<DanmakuUiModel>,
    isLoggedIn: Boolean,
    isPlaybackStarted: Boolean,
    isPlayRequestPending: Boolean,
    isPipSupported: Boolean,
    pipAutoEnterPreferred: Boolean,
    mode: ScreenMode?,
    onAction: (EpisodeAction) -> Unit,
    onPlaybackToggledByUser: () -> Unit,
    onBack: () -> Unit,
    onPortraitFullscreen: () -> Unit,
    onLandscapeFullscreen: () -> Unit,
    onStartPlayback: () -> Unit,
    onShowShortcutsPanel: () -> Unit,
    onSwitchSource: () -> Unit,
    onNavigateToFeedbacks: () -> Unit,
    onOpenDanmakuReport: (String, String, Boolean, Boolean, Boolean) -> Unit = { _, _, _, _, _ -> },
    content: @Composable () -> Unit = {},
    coverUrl: String?,
    playback: PlaybackState = PlaybackState.Idle.Empty,
    initialPositionMs: Long = 0L,
    modifier: Modifier = Modifier,
    canSwitchSource: Boolean = false,
    onModalVisibilityChanged: (Boolean) -> Unit = {},
    showPortraitFullscreen: Boolean = true,
) {
    // Remembered once for the lifetime of this composable, and shared between VideoScaffold and
    // PlayerGestureHost so both read and change the same controller visibility.
    val playerDisplayState = remember { PlayerControllerState() }
    val context = LocalContext.current
    val platform = LocalPlatform.current
    // Starts at Rect.Zero and stays there until VideoPlayer is laid out and reports its bounds in
    // window coordinates. In inspection mode it never leaves Rect.Zero.
    var videoBounds by remember { mutableStateOf(Rect.Zero) }
    // Keyed on videoBounds, so every new layout position yields a fresh aspect ratio for both the
    // manual PiP action and auto-enter.
    val aspectRatio by remember(videoBounds) { derivedStateOf { PipAspectRatio.fromRect(videoBounds) } }

    // Auto-enter counts as enabled only when the user prefers it, a mode is known and that mode
    // allows it. For example, preferred true with mode null gives false, so the ratio below
    // becomes null.
    val effectiveAutoEnterEnabled =
        pipAutoEnterPreferred && mode != null && mode.allowsAutoEnterPip
    val effectiveAutoEnterAspectRatio = if (effectiveAutoEnterEnabled) aspectRatio else null
    // Both start as null, so the first run with a non-null mode always dispatches, because a
    // Boolean never equals null.
    var syncedAutoEnterEnabled by remember { mutableStateOf<Boolean?>(null) }
    var syncedAutoEnterAspectRatio by remember { mutableStateOf<PipAspectRatio?>(null) }

    // Re-runs when the preference, the mode or the effective ratio changes. While mode is null it
    // returns early, so nothing is sent and the synced values stay as they were.
    LaunchedEffect(pipAutoEnterPreferred, mode, effectiveAutoEnterAspectRatio) {
        val screenMode = mode ?: return@LaunchedEffect
        // Only dispatch when the effective auto-enter configuration differs from the last synced one.
        if (syncedAutoEnterEnabled != effectiveAutoEnterEnabled ||
            syncedAutoEnterAspectRatio != effectiveAutoEnterAspectRatio
        ) {
            // Sends the raw preference rather than the effective flag, together with the effective
            // ratio, which is null whenever auto-enter is not effective.
            onAction(
                EpisodeAction.SetAutoEnterPip(
                    pipAutoEnterPreferred,
                    effectiveAutoEnterAspectRatio,
                    screenMode,
                ),
            )
            // Recorded only after dispatching, so a later run with the same effective pair is
            // skipped. For example, switching to another mode that also allows auto-enter, with an
            // unchanged ratio, sends nothing.
            syncedAutoEnterEnabled = effectiveAutoEnterEnabled
            syncedAutoEnterAspectRatio = effectiveAutoEnterAspectRatio
        }
    }

    // Bound to playerState. A position chosen on the slider is applied through playerState.seekTo,
    // and the other callback does nothing.
    val progressSliderState = rememberMediaProgressSliderState(
        playerState,
        {},
        { playerState.seekTo(it) },
    )
    // Controls the system music stream. It is the fallback used in the gesture host when the
    // player offers no usable audio level controller, and it is rebuilt when the platform, context
    // or player changes.
    val systemVolumeController = remember(platform, context, playerState) {
        context.audioManager.asLevelController(StreamType.MUSIC)
    }
    // Falls back to NoOpLevelController when the context has no brightness manager, so the gesture
    // host always receives a controller.
    val brightnessLevelController = remember(context) {
        context.brightnessManager?.asLevelController() ?: NoOpLevelController.INSTANCE
    }

    // Collected with lifecycle awareness, so updates pause while the lifecycle is below its active
    // state.
    val mediaPlaybackState by playerState.playbackState.collectAsStateWithLifecycle()
    val playing = mediaPlaybackState.isPlaying
    // Only the ERROR state counts as a player-level failure. Other states fall through to the
    // buffering, paused and playing checks below.
    val playbackFailed = mediaPlaybackState == MediampPlaybackState.ERROR
    // The Buffering feature may be absent, so the lookup is remembered per player and may yield
    // null.
    val buffering = remember(playerState) { playerState.features[Buffering] }
    // Without the feature this collects a single false, so players that lack buffering support
    // never show the buffering overlay.
    val isBuffering by (buffering?.isBuffering ?: flowOf(false)).collectAsStateWithLifecycle(false)

    // Remembered so the lambda keeps its identity across recompositions. It notifies the caller
    // first and only then toggles the player, passing onAction along.
    val onTogglePause = remember(onPlaybackToggledByUser, playerState, onAction) {
        {
            onPlaybackToggledByUser()
            playerState.togglePauseByUser(onAction)
        }
    }

    // First match wins, so the order matters. Screen-level states such as ad loading and the
    // specific Error subtypes come before the generic Error branch, which catches any remaining
    // subtype. All of these beat player failure, loading, buffering and paused. For example,
    // VipRequired shows even while the player is buffering.
    val centerOverlay = when {
        playback is PlaybackState.AdPending -> CenterOverlayState.AdLoading
        playback is PlaybackState.Error.VipRequired -> CenterOverlayState.VipRequired
        playback is PlaybackState.Error.Playback -> CenterOverlayState.PlaybackError(
            playback.message,
            canSwitchSource,
        )
        playback is PlaybackState.Error.Unavailable -> CenterOverlayState.Unavailable(
            playback.message,
        )
        playback is PlaybackState.Error -> CenterOverlayState.SourceError(
            playback.message,
            canSwitchSource,
        )
        // A player error with no screen-level error shows PlaybackError without a message, still
        // offering a source switch when canSwitchSource is true.
        playbackFailed -> CenterOverlayState.PlaybackError(showSwitchSource = canSwitchSource)
        // Preparing maps to Loading only after playback has started, and its stuckLevel is passed
        // through unchanged.
        isPlaybackStarted && playback is PlaybackState.Preparing -> CenterOverlayState.Loading(
            playback.stuckLevel,
        )
        // Buffering outranks the paused state, so a stalled but playing stream shows the buffering
        // indicator rather than Paused.
        isBuffering -> CenterOverlayState.Buffering
        // Reached only when nothing above applies and the player is not playing.
        !playing -> CenterOverlayState.Paused
        else -> CenterOverlayState.Playing
    }

    // A black background fills the area around the video whenever the video does not cover the
    // whole box.
    val hostModifier = modifier.background(Color.Black)

    Box(
        modifier = hostModifier.sharedElement(
            rememberSharedContentState(key = "PlayerContent"),
            animatedVisibilityScope = animatedVisibilityScope,
        ),
    ) {
        // This branch and the one below are mutually exclusive, so either the full scaffold or the
        // cover overlay is composed, never both.
        if (isPlaybackStarted) {
            OnDarkSurface {
                // Shares playerDisplayState with the gesture host, so a tap handled there changes
                // what this scaffold shows.
                VideoScaffold(
                    false,
                    Modifier.fillMaxSize(),
                    WindowInsets.Zero,
                    false,
                    playerDisplayState,
                    topBar = {
                        NarrowNormalTopBar(
                            onBack,
                            { onAction(EpisodeAction.EnterPip(danmakuInteraction, videoBounds, aspectRatio)) },
                            { onAction(EpisodeAction.Cast) },
                            onShowShortcutsPanel,
                        )
                    },
                    video = {
                        if (!LocalInspectionMode.current) {
                            // Skipped in inspection mode. When it is shown, every layout pass
                            // writes its window bounds into videoBounds, which drives the PiP
                            // ratio.
                            VideoPlayer(
                                playerState,
                                Modifier.fillMaxSize().onGloballyPositioned { videoBounds = it.boundsInWindow() },
                            )
                        }
                    },
                    danmaku = {
                        if (danmakuInteraction) {
                            // Composed only when danmaku interaction is on, and receives !playing
                            // so it can track whether the player is not playing.
                            EpisodeDanmakuPlayer(danmakuHostState, danmakuList, playerState, !playing)
                        }
                    },
                    gestureHost = {
                        val swipeSeekerState = rememberSwipeSeekerState(
                            constraints.maxWidth,
                            onSeek = { playerState.skip(it * 1000L) },
                        )
                        val indicatorState = rememberGestureIndicatorState()
                        // A player-provided audio level controller is used when it is a LevelController; otherwise the system volume is.
                        val volumeController =
                            playerState.features[AudioLevelController] as? LevelController ?: systemVolumeController
                        PlayerGestureHost(
                            playerDisplayState,
                            swipeSeekerState,
                            progressSliderState,
                            indicatorState,
                            true,
                            volumeLevelController = volumeController,
                            brightnessLevelController = brightnessLevelController,
                            danmaku = null,
                            fastSkipState = null,
                            playbackSpeedControllerState = null,
                            family = platform.mouseFamily,
                            onPlayPauseClick = onTogglePause,
                            onToggleFullscreenClick = onLandscapeFullscreen,
                            onExitFullscreen = {},
                        ) {
                            // Danmaku gestures are layered inside the player gesture host only
                            // when danmaku interaction is on.
                            if (danmakuInteraction) {
                                // Read inside the composable content so the current clipboard is
                                // captured for the copy callback.
                                val clipboardManager = LocalClipboardManager.current
                                DanmakuGestureHost(
                                    danmakuHostState,
                                    isLoggedIn,
                                    AppIcons.Copy,
                                    AppIcons.Clear,
                                    AppIcons.Warning,
                                    { text ->
                                        clipboardManager.setText(AnnotatedString(text))
                                        // Shows a toast after the text is written to the
                                        // clipboard.
                                        Toaster.show("\u590d\u5236\u6210\u529f")
                                    },
                                    { danmakuId -> onAction(EpisodeAction.DeleteDanmaku(danmakuId)) },
                                    onOpenDanmakuReport,
                                    Modifier.fillMaxSize(),
                                )
                            }
                        }
                    },
                    floatingMessage = {
                        PlayerCenterOverlay(
                            centerOverlay,
                            Modifier.fillMaxSize(),
                            onStartPlayback,
                            onSwitchSource,
                            onNavigateToFeedbacks,
                            {
                                if (isPlaybackStarted) {
                                    onTogglePause()
                                } else {
                                    onStartPlayback()
                                }
                            },
                            onVipExchangeClick = { onAction(EpisodeAction.OpenVipExchange) },
                            onPreviousEpisodeClick = { onAction(EpisodeAction.PreviousEpisode) },
                        )
                    },
                    bottomBar = {
                        NarrowNormalBottomBar(
                            playerState,
                            onTogglePause,
                            onPortraitFullscreen,
                            onLandscapeFullscreen,
                            showPortraitFullscreen = showPortraitFullscreen,
                        )
                    },
                    content = { content() },
                    bottomPrompt = {
                        AnimatedVisibility(
                            initialPositionMs > 0L,
                            enter = fadeIn() + slideInVertically { it / 2 },
                            exit = fadeOut() + slideOutVertically { it / 2 },
                        ) {
                            // Visible only while initialPositionMs is positive, sliding in and out
                            // by half its own height while fading. Dismiss and accept each
                            // dispatch their own EpisodeAction.
                            ContinueWatchingPromptBar(
                                Modifier
                                    .padding(horizontal = MyukoTheme.paddings.extraColossal)
                                    .padding(bottom = MyukoTheme.paddings.medium),
                                initialPositionMs,
                                { onAction(EpisodeAction.DismissContinueWatching) },
                                { onAction(EpisodeAction.AcceptContinueWatching) },
                            )
                        }
                    },
                )
            }
        }
        // Before playback starts, only a cover overlay is shown. It carries coverUrl and
        // isPlayRequestPending, and the two fixed true flags are passed as they stand.
        if (!isPlaybackStarted) {
            val lowerRankedOverlay = CenterOverlayState.Inactive(
                coverUrl,
                true,
                true,
                isPlayRequestPending,
            )
            // Only the play and back handlers are wired here. The source switch, feedback and VIP
            // actions exist only in the started layout.
            PlayerCenterOverlay(
                lowerRankedOverlay,
                Modifier.fillMaxSize(),
                onPlayClick = onStartPlayback,
                onBackClick = onBack,
            )
        }
    }
}
