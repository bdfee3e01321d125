/*
 * Builds the episode screen from an EpisodeViewModel and a CommentViewModel. State flows down from
 * both view models into one of four layouts, picked by the screen mode after it is adjusted for
 * the current window size. User input goes back up as EpisodeAction or CommentAction dispatches.
 * Side effects from both view models become navigation, toasts, clipboard writes or the exchange
 * sheet. One player state, pause controller and input playback controller are shared by every
 * layout. Any navigation away from the episode first restores the system bars and leaves
 * fullscreen, and the view model is told when the screen becomes active or inactive.
 */
package com.yy.myuko.shared.presentation.screen.episode

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.system.LocalContext
import com.yy.myuko.core.ui.foundation.animate.sharedContainerTransform
import com.yy.myuko.core.ui.foundation.effect.DarkStatusBarAppearance
import com.yy.myuko.core.ui.foundation.effect.KeepScreenOnEffect
import com.yy.myuko.core.ui.foundation.layout.LocalPlatformWindow
import com.yy.myuko.core.ui.foundation.layout.setRequestFullScreen
import com.yy.myuko.core.ui.foundation.layout.setSystemBarVisible
import com.yy.myuko.core.system.window.PlatformWindow
import com.yy.myuko.core.ui.foundation.layout.currentAppWindowAdaptiveInfo
import com.yy.myuko.core.ui.foundation.viewmodel.collectSideEffects
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.category.model.toPositiveCategoryIdOrNull
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheet
import com.yy.myuko.shared.presentation.screen.episode.EpisodeFeedbackSourceKt.buildFilmDetailFeedbackSource
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentSideEffect
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputAutoPauseEffect
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackLifecycleEffect
import com.yy.myuko.shared.presentation.screen.episode.component.LocalPlaybackPauseController
import com.yy.myuko.shared.presentation.screen.episode.component.rememberDanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.rememberPlaybackPauseController
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayout
import com.yy.myuko.shared.presentation.screen.episode.layout.WideFullLayout
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayout
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.ShortDramaVerticalLayout
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.visibleDanmakuList
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Public entry point that passes its arguments through unchanged and gets the EpisodeViewModel
 * from the viewModel factory, so the current ViewModelStoreOwner keeps one instance across
 * recompositions and returns to the screen. The initial episode, player code and quality are used
 * only when a load is triggered, and the initial title and cover only for the shared transition
 * and as the fallback cover.
 */
@Composable
fun EpisodeScreen(
    videoId: String,
    initialEpisodeNum: Int? = null,
    initialPlayerCode: String? = null,
    initialQuality: String? = null,
    initialTitle: String? = null,
    initialCover: String? = null,
    onBack: () -> Unit = {},
    onNavigate: (String) -> Unit = {},
    onNavigateToDownload: (videoId: Long, code: String) -> Unit = { _, _ -> },
    onNavigateToMemberCenter: () -> Unit = {},
    onNavigateToFeedback: (source: String?, videoId: String?, episodeNum: Int?, episodeName: String?, playerCode: String?) -> Unit =
        { _, _, _, _, _ -> },
    onNavigateToCast: (sessionId: String, videoUrl: String) -> Unit = { _, _ -> },
    onCategory: (categoryId: String, tagName: String) -> Unit = { _, _ -> },
) {
    EpisodeScreenImpl(
        videoId = videoId,
        initialEpisodeNum = initialEpisodeNum,
        initialPlayerCode = initialPlayerCode,
        initialQuality = initialQuality,
        initialTitle = initialTitle,
        initialCover = initialCover,
        onBack = onBack,
        onNavigate = onNavigate,
        onNavigateToDownload = onNavigateToDownload,
        onNavigateToCast = onNavigateToCast,
        onNavigateToFeedback = onNavigateToFeedback,
        onNavigateToMemberCenter = onNavigateToMemberCenter,
        onCategory = onCategory,
        vm = viewModel { EpisodeViewModel() },
    )
}

/**
 * Collects view model state, runs the lifecycle and playback effects, handles side effects and
 * renders the layout that matches the adjusted screen mode, or only the player while in
 * picture-in-picture. It returns early in picture-in-picture mode after all effects are
 * registered, so those effects keep running there.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun EpisodeScreenImpl(
    videoId: String,
    initialEpisodeNum: Int? = null,
    initialPlayerCode: String? = null,
    initialQuality: String? = null,
    initialTitle: String? = null,
    initialCover: String? = null,
    onBack: () -> Unit = {},
    onNavigate: (String) -> Unit = {},
    onNavigateToDownload: (videoId: Long, code: String) -> Unit = { _, _ -> },
    onNavigateToCast: (sessionId: String, videoUrl: String) -> Unit = { _, _ -> },
    onNavigateToFeedback: (source: String?, videoId: String?, episodeNum: Int?, episodeName: String?, playerCode: String?) -> Unit =
        { _, _, _, _, _ -> },
    onNavigateToMemberCenter: () -> Unit = {},
    onCategory: (categoryId: String, tagName: String) -> Unit = { _, _ -> },
    vm: EpisodeViewModel,
) {
    val state by vm.stateCollectAsStateWithLifecycle()
    val playerState by vm.activePlayer.collectAsStateWithLifecycle()
    // Derived from the player currently published by the view model; the detach effect below is
    // keyed on it, so its dispose reports the key that belonged to the outgoing player.
    val activeEpisodeKey = vm.activeEpisodeKeyForPlayerOrNull(playerState)
    val isPreRollGateActive by vm.preRollGateActive.collectAsStateWithLifecycle()
    val playbackPauseController = rememberPlaybackPauseController(playerState)
    // The input playback controller is built on top of the pause controller, so both must be
    // created from the same playerState in this order.
    val danmakuInputPlaybackController = rememberDanmakuInputPlaybackController(
        playerState,
        playbackPauseController,
    )
    val context = LocalContext.current
    val window = LocalPlatformWindow.current
    // With no catalog yet, layouts get an empty list of player codes instead of null.
    val availablePlayerCodes = state.currentCatalog?.availablePlayerCodes ?: emptyList()
    val commentVm = viewModel { CommentViewModel() }
    val commentState by commentVm.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    // rememberSaveable keeps the sheet open across configuration changes and saved-state
    // restoration.
    var isExchangeSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Whether the screen has already been active once, so a later return re-applies the screen mode.
    var hasBeenActive by rememberSaveable { mutableStateOf(false) }

    // Leaves the episode screen from a coroutine so the window can be restored before navigating.
    val navigateOutsideEpisode: (() -> Unit) -> Unit = { navigate ->
        scope.launch {
            // exitFullscreen suspends, and navigate runs in the same coroutine, so the destination
            // opens only after both window calls return.
            window.exitFullscreen(context)
            navigate()
        }
    }
    // The cast, download and exchange wrappers differ only in which callback runs after the window
    // is restored.
    val navigateToCast: (String, String) -> Unit = { sessionId, videoUrl ->
        navigateOutsideEpisode { onNavigateToCast(sessionId, videoUrl) }
    }
    val navigateToDownload: (Long, String) -> Unit = { id, code ->
        navigateOutsideEpisode { onNavigateToDownload(id, code) }
    }
    val navigateToExchange: () -> Unit = {
        navigateOutsideEpisode(onNavigateToMemberCenter)
    }
    // Reads the state when invoked. The player name falls back to the raw code when the detail has
    // no mapping, so code "a1" with no entry is reported as "a1". A blank episode name or player
    // code is passed on as null, while the source string gets the values before that check.
    val openFeedback: () -> Unit = {
        val videoDetailData = state.videoDetailData
        val selection = state.selection
        val activePlayerCode = state.activePlayerCode
        val playerName = activePlayerCode?.let { code ->
            videoDetailData?.playerCodeToName?.get(code) ?: code
        }
        val source = buildFilmDetailFeedbackSource(
            videoDetailData?.title,
            selection?.episodeName,
            selection?.episodeNum,
            playerName,
        )
        navigateOutsideEpisode {
            onNavigateToFeedback(
                source,
                videoId,
                selection?.episodeNum,
                selection?.episodeName?.takeIf { !it.isBlank() },
                activePlayerCode?.takeIf { !it.isBlank() },
            )
        }
    }

    // Reads the view model's current value directly, so a retained view model that is already
    // Active for this videoId is not reloaded when the screen comes back; only a different or
    // inactive video triggers Load.
    LaunchedEffect(videoId) {
        val current = vm.state.value
        if (current !is EpisodeState.Active || current.videoId != videoId) {
            vm(EpisodeAction.Load(videoId, initialEpisodeNum, initialPlayerCode, initialQuality))
        }
    }
    LaunchedEffect(videoId) {
        // Comments start again from page 1 only when the comment view model holds another video,
        // so returning to the same video keeps the loaded comments.
        if (commentVm.state.value.videoId != videoId) {
            commentVm.dispatchAction(CommentAction.Init(videoId, 1))
        }
    }

    val continueWatchingPrompt = state.continueWatchingPrompt
    // Keyed on the prompt, so each new non-null prompt starts a fresh three-second wait and a
    // change before it ends cancels the old wait; a null prompt does nothing.
    LaunchedEffect(continueWatchingPrompt) {
        if (state.continueWatchingPrompt != null) {
            delay(3.seconds)
            vm(EpisodeAction.DismissContinueWatching)
        }
    }

    DarkStatusBarAppearance()
    DanmakuInputPlaybackLifecycleEffect(danmakuInputPlaybackController)
    // The callback tells the controller the input method became visible whenever the auto-pause
    // effect fires for a visible input.
    DanmakuInputAutoPauseEffect(danmakuInputPlaybackController.isInputVisible) {
        danmakuInputPlaybackController.onImeVisibilityChanged(true)
    }

    val mediaPlaybackState by playerState.playbackState.collectAsStateWithLifecycle()
    // Relaunches on every playback state change, forwarding the current player with that state.
    LaunchedEffect(danmakuInputPlaybackController, mediaPlaybackState) {
        danmakuInputPlaybackController.onPlaybackStateChanged(playerState, mediaPlaybackState)
    }
    // The keep-screen-on effect is in composition only while playing, so it leaves composition as
    // soon as playback stops.
    if (mediaPlaybackState.isPlaying) {
        KeepScreenOnEffect()
    }

    // When auto play is off the effect returns at once; turning it off later cancels the
    // collection. snapshotFlow emits only when the triple differs from the last one, and the
    // videoId is part of it so a new video emits again even when the other two values match.
    LaunchedEffect(state.isAutoPlayEnabled) {
        if (!state.isAutoPlayEnabled) return@LaunchedEffect
        snapshotFlow {
            val active = state as? EpisodeState.Active
            Triple(active?.interstitialReady ?: false, state.playback, active?.videoId)
        }.collect { (interstitialReady, playback, _) ->
            if (shouldAutoStartPlayback(interstitialReady, playback)) {
                vm(EpisodeAction.PlayClicked)
            }
        }
    }

    // Disposes whenever the player or its episode key changes or the screen leaves composition;
    // the lambda holds the values from when the effect started, so the view model is told about
    // the player being replaced.
    DisposableEffect(playerState, activeEpisodeKey) {
        onDispose {
            vm.onPlayerDetached(activeEpisodeKey, playerState)
        }
    }
    // Runs once per entry into composition. Screen mode is reapplied only on the second and later
    // entries, because the saved flag is checked before it is set to true.
    DisposableEffect(Unit) {
        vm(EpisodeAction.ChangeScreenActive(true))
        if (hasBeenActive) {
            vm(EpisodeAction.ReapplyScreenMode)
        }
        hasBeenActive = true
        onDispose {
            vm(EpisodeAction.ChangeScreenActive(false))
        }
    }

    val adaptiveInfo = currentAppWindowAdaptiveInfo()
    // True when the width reaches 840 or the height is below 480. A window 800 wide and 400 tall
    // gives true through the height test, and one 800 by 900 gives false.
    val widthAtLeastExpanded = adaptiveInfo.windowSizeClass.isWidthAtLeastBreakpoint(840) ||
        !adaptiveInfo.windowSizeClass.isHeightAtLeastBreakpoint(480)
    // The layout renders from this locally adjusted mode, so it does not wait for the view model
    // to handle ChangeViewportRatio below.
    val renderedScreenMode = state.screenMode.changeViewportRatio(widthAtLeastExpanded)
    // Keeps the input playback controller told about the mode actually rendered and about
    // picture-in-picture, relaunching when either changes.
    LaunchedEffect(danmakuInputPlaybackController, renderedScreenMode, state.isInPictureInPictureMode) {
        danmakuInputPlaybackController.onScreenPresentationChanged(
            renderedScreenMode,
            state.isInPictureInPictureMode,
        )
    }
    // A new selection is reported so the controller can treat it as a new playback session.
    LaunchedEffect(danmakuInputPlaybackController, state.selection) {
        danmakuInputPlaybackController.onPlaybackSessionChanged(state.selection)
    }
    // Keeps the view model's stored ratio in step with the window size class.
    LaunchedEffect(widthAtLeastExpanded) {
        vm(EpisodeAction.ChangeViewportRatio(widthAtLeastExpanded))
    }

    // Keeps the current wide flag and only changes fullscreen; the normal layouts below pass an
    // explicit wide flag instead.
    val onFullscreenChange: (Boolean) -> Unit = {
        vm(EpisodeAction.SetFullscreen(state.screenMode.isWide, it))
    }
    val onBackPressed: () -> Unit = { vm(EpisodeAction.PressBack) }
    // System back goes to the view model as PressBack, which decides whether to leave fullscreen
    // or emit NavigateBack.
    BackHandler(onBack = onBackPressed)

    vm.collectSideEffects { effect ->
        when (effect) {
            EpisodeEffect.NavigateBack -> {
                // exitFullscreen suspends here too, so onBack runs only after the window is
                // restored. Effects not listed are ignored by the else branch.
                window.exitFullscreen(context)
                onBack()
            }
            is EpisodeEffect.NavigateToCast -> navigateToCast(effect.sessionId, effect.videoUrl)
            is EpisodeEffect.ShowMessage -> toaster.show(effect.message)
            is EpisodeEffect.RefreshComments -> commentVm.dispatchAction(CommentAction.Init(effect.videoId, 1))
            EpisodeEffect.ShowVipExchange -> isExchangeSheetVisible = true
            else -> Unit
        }
    }
    // Comment effects can carry an EpisodeAction, which is dispatched to the episode view model
    // unchanged.
    commentVm.collectSideEffects { effect ->
        when (effect) {
            is CommentSideEffect.ShowToast -> toaster.show(effect.message)
            is CommentSideEffect.CopyText -> clipboardManager.setText(AnnotatedString(effect.text))
            is CommentSideEffect.ForwardEpisodeAction -> vm(effect.action)
        }
    }

    // Both dismissal and a successful exchange only hide the sheet; opening it comes from the
    // ShowVipExchange effect or the layouts.
    ExchangeBottomSheet(
        visible = isExchangeSheetVisible,
        onDismissRequest = { isExchangeSheetVisible = false },
        onExchangeSuccess = { isExchangeSheetVisible = false },
        onNavigateToExchange = navigateToExchange,
    )

    // The movable player content is remembered without keys, so it reads the controller through
    // this holder to see the latest instance rather than the one from the first composition.
    val latestDanmakuInputPlaybackController by rememberUpdatedState(danmakuInputPlaybackController)
    // The player is movable so it keeps its state while the layout switches between screen modes.
    val playerContent = remember {
        // remember has no keys, so this lambda is created once. It reads state through the
        // delegate, so each call sees current values, and it collects the active player again in
        // its own scope.
        movableContentOf { modifier: Modifier ->
            val activePlayer by vm.activePlayer.collectAsStateWithLifecycle()
            val coverUrl = (state.videoDetail as? VideoDetailState.Success)?.detail?.coverUrl ?: initialCover
            val selection = state.selection
            MovablePlayerWrapper(
                modifier,
                activePlayer,
                latestDanmakuInputPlaybackController,
                coverUrl,
                state.isDanmakuOn,
                vm.getDanmakuHostState(selection?.episodeName ?: "", state.selection?.episodeNum ?: 0),
                state.danmaku.visibleDanmakuList,
                state.danmaku.accountSession,
                state.playback,
                state.isPlaybackStarted,
                state.isPlayRequestPending,
                { vm(EpisodeAction.PlayClicked) },
                { quality: VideoQualityUi -> vm(EpisodeAction.SelectQuality(quality)) },
                { speed: Float -> vm(EpisodeAction.SetPlaybackSpeed(speed)) },
                { danmakuId: String -> vm(EpisodeAction.DeleteDanmaku(danmakuId)) },
                state.danmakuReport,
                { action: EpisodeAction -> vm(action) },
                isFullscreen = state.screenMode.isFull,
                isInPictureInPictureMode = state.isInPictureInPictureMode,
                onFullscreenChange = onFullscreenChange,
                onFeedbackClick = openFeedback,
                onBackClick = onBackPressed,
                onCastClick = { vm(EpisodeAction.Cast) },
                isWide = state.screenMode.isWide,
            )
        }
    }

    // In picture-in-picture only the player is shown, filling the window; returning here skips the
    // pause controller provider and the shared transition.
    if (state.isInPictureInPictureMode) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            playerContent(Modifier.fillMaxSize())
        }
        return
    }

    // With an initial title the whole screen joins a shared container transform keyed by that
    // title; without one no transition modifier is added.
    val modifier = if (initialTitle != null) {
        Modifier.sharedContainerTransform(initialTitle)
    } else {
        Modifier
    }
    CompositionLocalProvider(LocalPlaybackPauseController provides playbackPauseController) {
        Box(Modifier.fillMaxSize().then(modifier)) {
            SharedTransitionLayout {
                // contentKey is only isFull, so a switch between NarrowNormal and WideNormal keeps
                // the same content and just recomposes with the new mode. Only a switch between
                // normal and full modes fades the new content in over 200 ms, and the old content
                // leaves with no exit animation.
                AnimatedContent(
                    targetState = renderedScreenMode,
                    modifier = Modifier.fillMaxSize().background(Color.Black),
                    transitionSpec = { fadeIn(tween(200)) togetherWith ExitTransition.None },
                    label = "ScreenModeSwitch",
                    contentKey = { it.isFull },
                ) {
                    // The else branch covers WideFull and any mode not matched above.
                    when (it) {
                        // Both normal layouts fall back to the initial cover until the video
                        // detail loads successfully.
                        ScreenMode.NarrowNormal -> {
                            val selection = state.selection
                            val coverUrl = (state.videoDetail as? VideoDetailState.Success)?.detail?.coverUrl
                                ?: initialCover
                            NarrowNormalLayout(
                                this@AnimatedContent,
                                state,
                                commentState,
                                availablePlayerCodes,
                                videoId,
                                playerState,
                                danmakuInputPlaybackController,
                                state.isDanmakuOn,
                                vm.getDanmakuHostState(
                                    selection?.episodeName ?: "",
                                    state.selection?.episodeNum ?: 0,
                                ),
                                state.danmaku.visibleDanmakuList,
                                state.isPlaybackStarted,
                                state.isPipSupported,
                                coverUrl,
                                { action: EpisodeAction -> vm(action) },
                                { action: CommentAction -> commentVm.dispatchAction(action) },
                                onBack,
                                { vm(EpisodeAction.SetFullscreen(false, true)) },
                                { vm(EpisodeAction.SetFullscreen(true, true)) },
                                { vm(EpisodeAction.PlayClicked) },
                                onNavigate,
                                navigateToDownload,
                                openFeedback,
                                { vm(EpisodeAction.WatchVipAdClicked) },
                                { isExchangeSheetVisible = true },
                                { tagName: String ->
                                    state.videoDetailData?.categoryId?.toPositiveCategoryIdOrNull()?.let { categoryId ->
                                        navigateOutsideEpisode { onCategory(categoryId, tagName) }
                                    }
                                },
                            )
                        }
                        ScreenMode.WideNormal -> {
                            val selection = state.selection
                            val coverUrl = (state.videoDetail as? VideoDetailState.Success)?.detail?.coverUrl
                                ?: initialCover
                            WideNormalLayout(
                                this@AnimatedContent,
                                state,
                                commentState,
                                availablePlayerCodes,
                                videoId,
                                playerState,
                                danmakuInputPlaybackController,
                                state.isDanmakuOn,
                                vm.getDanmakuHostState(
                                    selection?.episodeName ?: "",
                                    state.selection?.episodeNum ?: 0,
                                ),
                                state.danmaku.visibleDanmakuList,
                                state.isPlaybackStarted,
                                state.isPipSupported,
                                coverUrl,
                                { action: EpisodeAction -> vm(action) },
                                { action: CommentAction -> commentVm.dispatchAction(action) },
                                onBack,
                                { vm(EpisodeAction.SetFullscreen(false, true)) },
                                { vm(EpisodeAction.SetFullscreen(true, true)) },
                                { vm(EpisodeAction.PlayClicked) },
                                onNavigate,
                                navigateToDownload,
                                navigateToExchange,
                                openFeedback,
                                { isExchangeSheetVisible = true },
                            )
                        }
                        // This mode gets the player pool and the pre-roll gate flag instead of the
                        // movable player. It marks its content as the shared element
                        // "PlayerContent" within this AnimatedContent.
                        ScreenMode.NarrowFull -> {
                            ShortDramaVerticalLayout(
                                vm.playerPool,
                                playerState,
                                danmakuInputPlaybackController,
                                isPreRollGateActive,
                                state,
                                commentState,
                                { action: CommentAction -> commentVm.dispatchAction(action) },
                                vm::getDanmakuHostState,
                                { action: EpisodeAction -> vm(action) },
                                onBackPressed,
                                onNavigate,
                                {
                                    // Download opens only when videoId parses as a Long, so "123"
                                    // goes through and "abc" is ignored. A missing player code is
                                    // passed as an empty string.
                                    videoId.toLongOrNull()?.let { id ->
                                        navigateToDownload(id, state.activePlayerCode ?: "")
                                    }
                                },
                                openFeedback,
                                { tagName: String ->
                                    state.videoDetailData?.categoryId?.toPositiveCategoryIdOrNull()?.let { categoryId ->
                                        navigateOutsideEpisode { onCategory(categoryId, tagName) }
                                    }
                                },
                                modifier = Modifier.sharedElement(
                                    rememberSharedContentState("PlayerContent"),
                                    this@AnimatedContent,
                                ),
                            )
                        }
                        else -> {
                            // Wide fullscreen hosts the same movable player, so player state
                            // survives the switch into and out of it.
                            WideFullLayout(this@AnimatedContent, playerContent)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reports the layer's visibility on first composition and on every change, and reports false when
 * it leaves composition, so the listener is not left believing the layer is visible.
 * rememberUpdatedState lets both effects call the newest callback without restarting.
 */
@Composable
fun ReportEpisodeModalLayerVisibility(
    visible: Boolean,
    onVisibilityChanged: (Boolean) -> Unit,
) {
    val latestOnVisibilityChanged by rememberUpdatedState(onVisibilityChanged)
    LaunchedEffect(visible) {
        latestOnVisibilityChanged(visible)
    }
    DisposableEffect(Unit) {
        onDispose {
            latestOnVisibilityChanged(false)
        }
    }
}

/** Leaves fullscreen before leaving the page: system bars back, the window out of fullscreen. */
private suspend fun PlatformWindow.exitFullscreen(context: Context) {
    setSystemBarVisible(context, this, true)
    setRequestFullScreen(context, this, false)
}

/**
 * True only when the interstitial is ready, playback is Idle and it has a selection; for example
 * ready with Idle and no selection gives false, and ready with any non-Idle state gives false.
 */
fun shouldAutoStartPlayback(interstitialReady: Boolean, playback: PlaybackState): Boolean =
    interstitialReady && playback is PlaybackState.Idle && playback.selection != null
