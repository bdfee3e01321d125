/*
 * Builds the episode player screen by reading EpisodeViewModel state and the MediampPlayer's
 * playback, buffering and download-speed flows, deriving UI values from them, and passing those
 * values into the VideoScaffold slots. Several mutable holders are created here and handed to the
 * slot composables, which write back into them: videoBounds, videoOffsetY, fastSkipStateHolder and
 * showBlockedWordsBackdrop. videoBounds drives the PiP aspect ratio, and an effect sends that
 * ratio to the view model whenever the effective auto-enter setting changes. While the danmaku
 * input is open, a tap-catching layer and an animated comment input panel are drawn above the
 * scaffold.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.system.LocalContext
import com.yy.myuko.core.system.LocalPlatform
import com.yy.myuko.core.ui.foundation.effect.blurEffect
import com.yy.myuko.core.ui.foundation.effect.cursorVisibility
import com.yy.myuko.core.ui.foundation.layout.Zero
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.feature.videoplayer.VideoPreviewSheet
import com.yy.myuko.feature.videoplayer.data.DownloadSpeed
import com.yy.myuko.feature.videoplayer.ui.NoOpPlaybackSpeedController
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.VideoScaffold
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureFamily
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerFastSkipState
import com.yy.myuko.feature.videoplayer.ui.gesture.mouseFamily
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio
import com.yy.myuko.feature.videoplayer.ui.progress.rememberMediaProgressSliderState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.feature.videoplayer.ui.sheet.hasPageAsState
import com.yy.myuko.feature.videoplayer.ui.sheet.rememberVideoSideSheetsController
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.canSwitchSource
import com.yy.myuko.shared.presentation.screen.episode.currentCatalog
import com.yy.myuko.shared.presentation.screen.episode.selection
import com.yy.myuko.shared.presentation.screen.episode.videoDetailData
import com.yy.myuko.shared.presentation.screen.episode.component.CenterOverlayState
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.rememberDanmakuInteractionAvailable
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.allowsAutoEnterPip
import com.yy.myuko.shared.presentation.screen.episode.widget.buildPlaySourcePanelItems
import kotlinx.coroutines.flow.flowOf
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.compose.rememberMediampPlayer
import org.tallator.mediamp.features.Buffering
import org.tallator.mediamp.features.PlaybackSpeed
import org.tallator.mediamp.features.VideoAspectRatio

/**
 * Used only while the blocked-words backdrop is shown.
 * Radius stays in dp, so the blur scales with screen density.
 */
private val FullscreenBlockedWordsBackdropBlurRadius = 5.dp

/**
 * The playbackState argument comes from the caller and is checked before the player's own state
 * when choosing the center overlay, so a screen-level error or ad state hides what the player
 * reports.
 */
@Composable
fun PlayerContent(
    player: MediampPlayer = rememberMediampPlayer(),
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    playerControllerState: PlayerControllerState = remember { PlayerControllerState() },
    modifier: Modifier = Modifier,
    gestureFamily: GestureFamily = LocalPlatform.current.mouseFamily,
    longPressPlaybackSpeed: Float = 2f,
    playerOverlay: @Composable () -> Unit = {},
    danmakuHost: @Composable () -> Unit = {},
    showDanmakuReport: Boolean = false,
    sideSheetContent: @Composable VideoSideSheetScope.() -> Unit = {},
    onModalLayerVisibilityChange: (Boolean) -> Unit = {},
    isFullscreen: Boolean = false,
    showControls: Boolean = true,
    isInPiPMode: Boolean = false,
    onFullscreenChange: (Boolean) -> Unit = {},
    onEnterPiP: () -> Unit = {},
    onBackPressed: () -> Unit,
    onOverlayAction: () -> Unit = {},
    onQualityChange: (VideoQualityUi) -> Unit = {},
    onPlaybackSpeedChange: ((Float) -> Unit)? = null,
    overlayContent: (@Composable BoxScope.() -> Unit)? = null,
    playbackState: PlaybackState = PlaybackState.Idle(null),
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no EpisodeViewModel
    // yet, so later recompositions reuse the same instance and the same state.
    val vm = viewModel { EpisodeViewModel() }
    val state by vm.stateCollectAsStateWithLifecycle()
    // The callback forwards its argument to the view model as InternalMarkDanmakuPlaybackStarted.
    val danmakuInteractionAvailable = rememberDanmakuInteractionAvailable(state, player) {
        vm.invoke(EpisodeAction.InternalMarkDanmakuPlaybackStarted(it))
    }
    val isInspectionMode = LocalInspectionMode.current
    val sheetsController = rememberVideoSideSheetsController<VideoPreviewSheet>()
    val hasSideSheetPage by sheetsController.hasPageAsState()
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    // The cursor stays visible while the bottom bar is shown, while a side sheet page is open, or
    // while the pointer is not hovering. It is hidden only when the pointer hovers with the bar
    // hidden and no sheet open. hasSideSheetPage and isHovered are State reads, so the derivation
    // tracks them; a new playerControllerState rebuilds it.
    val cursorVisible by remember(playerControllerState) {
        derivedStateOf {
            playerControllerState.visibility.bottomBar || hasSideSheetPage || !isHovered
        }
    }
    // The second callback is a no-op, and the third seeks the player to the value it receives.
    val progressSliderState = rememberMediaProgressSliderState(
        player,
        {},
        { player.seekTo(it) },
    )
    val scope = rememberCoroutineScope()
    val fastSkipStateHolder = remember { mutableStateOf<PlayerFastSkipState?>(null) }
    // The speed controller state below is remembered only by scope and player. Reading the
    // callback through rememberUpdatedState makes it call the latest onPlaybackSpeedChange rather
    // than the one captured when it was first created.
    val currentOnPlaybackSpeedChange by rememberUpdatedState(onPlaybackSpeedChange)
    // A player without the PlaybackSpeed feature gets NoOpPlaybackSpeedController, so every
    // consumer still receives a controller state. Both branches forward changes to the current
    // callback, which does nothing when that callback is null.
    val playbackSpeedControllerState = remember(scope, player) {
        val playbackSpeed = player.features[PlaybackSpeed]
        if (playbackSpeed != null) {
            PlaybackSpeedControllerState(playbackSpeed, scope = scope) {
                currentOnPlaybackSpeedChange?.invoke(it)
            }
        } else {
            PlaybackSpeedControllerState(NoOpPlaybackSpeedController, scope = scope) {
                currentOnPlaybackSpeedChange?.invoke(it)
            }
        }
    }
    val context = LocalContext.current
    val platform = LocalPlatform.current
    // remember has no keys here, so the platform, context and player captured on first composition
    // are the ones passed to isPipSupported.
    val pipSupported by remember {
        derivedStateOf { isPipSupported(platform, context, player) }
    }

    // Entering PiP hides all controls. Leaving PiP does not show them again.
    LaunchedEffect(isInPiPMode) {
        if (isInPiPMode) {
            playerControllerState.toggleFullVisible(false)
        }
    }

    // videoBounds starts as Rect.Zero and is filled in by the top bar, video surface and gesture
    // host. The aspect ratio is keyed on its value, so every bounds change rebuilds the
    // derivation.
    val videoBounds = remember { mutableStateOf(Rect.Zero) }
    val pipAspectRatio by remember(videoBounds.value) {
        derivedStateOf { pipAspectRatioOf(videoBounds.value) }
    }
    // Rebuilt whenever the screen mode or the PiP ratio changes.
    val autoEnterAspectRatio by remember(state.screenMode, pipAspectRatio) {
        derivedStateOf { autoEnterPipAspectRatio(state.screenMode, pipAspectRatio) }
    }
    val videoOffsetY = remember { mutableFloatStateOf(0f) }

    // Auto-enter counts only when the user prefers it and the current screen mode allows it.
    // Otherwise the ratio sent is null.
    val effectiveAutoEnterEnabled = state.pip.autoEnterPreferred &&
        state.screenMode.allowsAutoEnterPip
    val effectiveAutoEnterAspectRatio = autoEnterAspectRatio.takeIf { effectiveAutoEnterEnabled }
    // Both synced values start as null, so the first effect run always differs from them: for
    // example false != null. The action is therefore dispatched once on first composition.
    var syncedAutoEnterEnabled by remember { mutableStateOf<Boolean?>(null) }
    var syncedAutoEnterAspectRatio by remember { mutableStateOf<PipAspectRatio?>(null) }
    // Pushes the auto-enter PiP setting to the view model only when it differs from the last one sent.
    LaunchedEffect(effectiveAutoEnterEnabled, effectiveAutoEnterAspectRatio) {
        if (syncedAutoEnterEnabled != effectiveAutoEnterEnabled ||
            syncedAutoEnterAspectRatio != effectiveAutoEnterAspectRatio
        ) {
            // The raw preference is sent, not the effective flag, together with a ratio that is
            // null whenever the effective flag is false.
            vm.invoke(
                EpisodeAction.SetAutoEnterPip(
                    state.pip.autoEnterPreferred,
                    effectiveAutoEnterAspectRatio,
                    state.screenMode,
                ),
            )
            // Recording the sent pair lets later runs with the same pair skip the dispatch.
            syncedAutoEnterEnabled = effectiveAutoEnterEnabled
            syncedAutoEnterAspectRatio = effectiveAutoEnterAspectRatio
        }
    }

    // videoOffsetY is in pixels and is converted to dp before animating. At density 2, an offset
    // of 100f animates toward 50.dp with a springy, slightly underdamped motion.
    val animatedVideoOffsetY by animateDpAsState(
        with(LocalDensity.current) { videoOffsetY.floatValue.toDp() },
        spring(dampingRatio = 0.75f, stiffness = 200f),
    )
    // Computed again on every composition. At density 3, the 50.dp threshold is 150 pixels.
    val swipeThresholdPx = with(LocalDensity.current) { 50.dp.toPx() }
    val edgeSwipeWidth = 20.dp
    val configuration = LocalConfiguration.current
    // Keyed on the orientation value, so a rotation creates a new derivation with the new
    // comparison.
    val isLandscape by remember(configuration.orientation) {
        derivedStateOf {
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    // isError compares against the player library's own PlaybackState.ERROR, which is fully
    // qualified to keep it apart from the screen's PlaybackState.
    val mediampPlaybackState by player.playbackState.collectAsState()
    val isPlaying = mediampPlaybackState.isPlaying
    val isError = mediampPlaybackState == org.tallator.mediamp.PlaybackState.ERROR
    // When the player lacks the Buffering feature, a constant flow of false stands in, so the
    // overlay never shows Buffering for that player.
    val buffering = remember(player) { player.features[Buffering] }
    val isBuffering by (buffering?.isBuffering ?: flowOf(false)).collectAsState(false)
    val downloadSpeed = remember(player) { player.features[DownloadSpeed] }
    // -1L means no speed is known, either because the feature is absent or because nothing has
    // been emitted yet. The value goes to the center overlay.
    val speedBps by (downloadSpeed?.speedBps ?: flowOf(-1L)).collectAsState(-1L)
    // Branch order decides priority. The caller's AdPending and specific error subtypes come
    // before the generic Error branch, which would also match them. The player's ERROR state
    // counts only when the screen state is not an error. Preparing outranks buffering, so a player
    // that is buffering while the state is Preparing shows Loading, not Buffering.
    val centerOverlayState = when {
        playbackState is PlaybackState.AdPending -> CenterOverlayState.AdLoading
        playbackState is PlaybackState.Error.VipRequired -> CenterOverlayState.VipRequired
        playbackState is PlaybackState.Error.Playback -> CenterOverlayState.PlaybackError(
            playbackState.message,
            state.canSwitchSource,
        )
        playbackState is PlaybackState.Error.Unavailable -> CenterOverlayState.Unavailable(
            playbackState.message,
        )
        // Catches every Error subtype not matched above and reports it as a source error.
        playbackState is PlaybackState.Error -> CenterOverlayState.SourceError(
            playbackState.message,
            state.canSwitchSource,
        )
        // Reached when the screen state is not an error but the player itself reports ERROR.
        isError -> CenterOverlayState.PlaybackError(showSwitchSource = state.canSwitchSource)
        playbackState is PlaybackState.Preparing -> CenterOverlayState.Loading(
            playbackState.stuckLevel,
        )
        isBuffering -> CenterOverlayState.Buffering
        !isPlaying -> CenterOverlayState.Paused
        else -> CenterOverlayState.Playing
    }

    val videoAspectRatio = player.features[VideoAspectRatio]
    // Falls back to an empty map when detail data has not loaded. The code list below likewise
    // falls back to an empty list.
    val playerCodeToName = remember(state.videoDetailData) {
        state.videoDetailData?.playerCodeToName ?: emptyMap()
    }
    val availablePlayerCodes = remember(state.videoDetailData) {
        state.videoDetailData?.availablePlayerCodes ?: emptyList()
    }
    // Panel items are rebuilt only when the catalog or either lookup changes.
    val playSourceItems = remember(state.currentCatalog, availablePlayerCodes, playerCodeToName) {
        buildPlaySourcePanelItems(
            state.currentCatalog,
            availablePlayerCodes,
            playerCodeToName,
        )
    }

    // The side sheets set this flag. When it is true, the same blur is applied to both the video
    // surface and the danmaku layer.
    val showBlockedWordsBackdrop = remember { mutableStateOf(false) }
    val backdropBlurModifier = if (showBlockedWordsBackdrop.value) {
        Modifier.blurEffect(FullscreenBlockedWordsBackdropBlurRadius)
    } else {
        Modifier
    }
    // The gesture host, the center overlay and the bottom bar all share this one opener.
    val showDanmakuInput: () -> Unit = {
        danmakuInputPlaybackController.openInput()
    }

    // The modal layer counts as visible while a side sheet page is open or the danmaku input is
    // shown.
    ReportEpisodeModalLayerVisibility(
        isPlayerContentModalLayerVisible(
            hasSideSheetPage,
            danmakuInputPlaybackController.isInputVisible,
        ),
        onModalLayerVisibilityChange,
    )

    // true opens the danmaku report sheet. false closes whatever side sheet is open, and this also
    // happens on first composition when the flag starts as false.
    LaunchedEffect(showDanmakuReport) {
        if (showDanmakuReport) {
            sheetsController.navigateTo(VideoPreviewSheet.DanmakuReport)
        } else {
            sheetsController.closeSideSheet()
        }
    }

    // A title of "Foo" with episode name "3" gives "Foo 3". Without detail data, only the episode
    // name is used, and with neither value the title is an empty string.
    val title = (state.videoDetailData?.title?.let { "$it " } ?: "") +
        state.selection?.episodeName.orEmpty()

    Box(modifier) {
        // The offset modifier comes last, so the whole scaffold moves by the animated vertical
        // offset. Hover tracking on the same modifier feeds cursorVisible.
        VideoScaffold(
            showControls,
            Modifier
                .hoverable(interactionSource)
                .cursorVisibility(cursorVisible)
                .fillMaxSize()
                .offset(y = animatedVideoOffsetY),
            WindowInsets.Zero,
            controllerState = playerControllerState,
            topBar = {
                PlayerTopBar(title, onBackPressed, vm, state, autoEnterAspectRatio, sheetsController, videoBounds)
            },
            video = {
                PlayerVideoSurface(isInspectionMode, player, backdropBlurModifier, videoBounds)
            },
            danmaku = {
                Box(backdropBlurModifier) {
                    // Wrapped in the blur box so that danmaku blur together with the video when
                    // the backdrop is shown.
                    danmakuHost()
                }
            },
            gestureHost = {
                PlayerGestureHost(
                    player,
                    playerControllerState,
                    scope,
                    longPressPlaybackSpeed,
                    currentOnPlaybackSpeedChange,
                    fastSkipStateHolder,
                    progressSliderState,
                    playbackSpeedControllerState,
                    showDanmakuInput,
                    onFullscreenChange,
                    isFullscreen,
                    danmakuInteractionAvailable,
                    sheetsController,
                    swipeThresholdPx,
                    animatedVideoOffsetY,
                    vm,
                    state,
                    autoEnterAspectRatio,
                    playerOverlay,
                    pipSupported,
                    isLandscape,
                    videoOffsetY,
                    edgeSwipeWidth,
                    videoBounds,
                )
            },
            floatingMessage = {
                PlayerCenterOverlay(
                    centerOverlayState,
                    vm,
                    sheetsController,
                    onOverlayAction,
                    showDanmakuInput,
                    speedBps,
                )
            },
            rhsButtons = {
                PlayerRhsButtons(isFullscreen)
            },
            gestureLock = {
                PlayerGestureLock(playerControllerState)
            },
            bottomBar = {
                PlayerBottomBar(
                    player,
                    playerControllerState,
                    isFullscreen,
                    gestureFamily,
                    progressSliderState,
                    playbackSpeedControllerState,
                    onFullscreenChange,
                    onEnterPiP,
                    showControls,
                    danmakuInteractionAvailable,
                    sheetsController,
                    showDanmakuInput,
                    overlayContent,
                    vm,
                    danmakuInputPlaybackController,
                    pipSupported,
                    state,
                )
            },
            detachedProgressSlider = {
                PlayerDetachedProgressSlider(progressSliderState, overlayContent)
            },
            floatingBottomEnd = {},
            rhsSheet = {
                PlayerSideSheets(
                    playerControllerState,
                    sheetsController,
                    sideSheetContent,
                    videoAspectRatio,
                    vm,
                    state,
                    playSourceItems,
                    playbackSpeedControllerState,
                    currentOnPlaybackSpeedChange,
                    fastSkipStateHolder,
                    playbackState,
                    onQualityChange,
                    player,
                    showBlockedWordsBackdrop,
                )
            },
            leftBottomTips = {
                PlayerLeftBottomTips(state, vm)
            },
        )

        // Tapping outside the danmaku input closes it.
        if (danmakuInputPlaybackController.isInputVisible) {
            // This full-size layer is drawn after the scaffold inside the Box, so it sits on top
            // and takes taps without a ripple. Any tap hides the comment input.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = danmakuInputPlaybackController::hideCommentInput,
                    ),
            )
        }

        // The panel fades in, and on exit it slides down by its full height while fading out.
        AnimatedVisibility(
            visible = danmakuInputPlaybackController.isInputVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = slideOutVertically { it } + fadeOut(),
        ) {
            // Receives the same view model and controller that decide whether the panel is
            // visible.
            CommentInputPanel(vm, danmakuInputPlaybackController)
        }
    }
}
