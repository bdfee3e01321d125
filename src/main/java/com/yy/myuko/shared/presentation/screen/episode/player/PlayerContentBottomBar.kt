/*
 * Composable pieces of the episode player scaffold: a bottom bar, a progress slider, the side
 * sheets and the lock icon. The bottom bar reads a snapshot of the episode state and turns each
 * button click into either an EpisodeAction sent to the view model or a navigation to a
 * VideoPreviewSheet through the shared sheets controller. The side sheets set builds its aspect
 * ratio sheet here and passes the other sheet contents through from the caller. The aspect ratio
 * sheet works whether or not the player supplies a VideoAspectRatio feature.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.yy.myuko.feature.videoplayer.SideSheets
import com.yy.myuko.feature.videoplayer.VideoPreviewSheet
import com.yy.myuko.feature.videoplayer.VideoPreviewSheetDefaults
import com.yy.myuko.feature.videoplayer.data.MediaCacheProgressInfo
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureFamily
import com.yy.myuko.feature.videoplayer.ui.gesture.LevelController
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSlider
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlayLocked
import com.yy.myuko.shared.presentation.res.icon.PlayUnlocked
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.showNextEpisode
import com.yy.myuko.shared.presentation.screen.episode.showPlaySource
import com.yy.myuko.shared.presentation.screen.episode.showSelectEpisode
import com.yy.myuko.shared.presentation.screen.episode.showResolution
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.player.panel.AspectRatioPanel
import kotlinx.coroutines.flow.MutableStateFlow

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.features.AspectRatioMode
import org.tallator.mediamp.features.VideoAspectRatio

/** Lock button icon: shows the locked or unlocked glyph depending on the controller state. */
@Composable
private fun PlayerLockIcon(controllerState: PlayerControllerState) {
    // A tint of Color.Unspecified makes Material3 draw the icon in its own colours instead of the
    // current content colour.
    Icon(
        if (controllerState.isLocked) AppIcons.PlayLocked else AppIcons.PlayUnlocked,
        "锁定",
        tint = Color.Unspecified,
    )
}

/** Bottom bar of the video scaffold, wiring the episode state and side sheet navigation. */
@Composable
internal fun BoxScope.PlayerContentBottomBar(
    player: MediampPlayer,
    controllerState: PlayerControllerState,
    isFullscreen: Boolean,
    gestureFamily: GestureFamily,
    progressSliderState: PlayerProgressSliderState,
    speedControllerState: PlaybackSpeedControllerState,
    onFullscreenChange: (Boolean) -> Unit,
    onExitFullscreen: () -> Unit,
    isLandscape: Boolean,
    danmakuEnabled: Boolean,
    sheetsController: VideoSideSheetsController<VideoPreviewSheet>,
    onSettingsClick: () -> Unit,
    danmakuEditor: (@Composable BoxScope.() -> Unit)?,
    viewModel: EpisodeViewModel,
    danmakuInputController: DanmakuInputPlaybackController,
    levelControllerState: State<LevelController?>,
    episodeState: State<EpisodeState>,
) {
    // Reading .value during composition subscribes this composable to both State objects, so a new
    // level controller or a new EpisodeState recomposes the bar with fresh values.
    val levelController = levelControllerState.value
    val danmakuOn = episodeState.value.isDanmakuOn
    val showNextEpisode = episodeState.value.showNextEpisode
    val showPlaySource = episodeState.value.showPlaySource
    val showSelectEpisode = episodeState.value.showSelectEpisode
    val showResolution = episodeState.value.showResolution
    // Arguments are positional, so their order must match PlayerBottomBar's parameter order
    // exactly. The danmaku sheet, toggle and input callbacks check danmakuEnabled at click time.
    // For example, with danmakuEnabled false, tapping the toggle sends no ToggleDanmaku action.
    // The skip, source, speed, episode and resolution callbacks navigate without that check.
    PlayerBottomBar(
        player,
        controllerState,
        isFullscreen,
        gestureFamily,
        progressSliderState,
        speedControllerState,
        levelController,
        onFullscreenChange,
        onExitFullscreen,
        isLandscape,
        { if (danmakuEnabled) sheetsController.navigateTo(VideoPreviewSheet.Danmaku) },
        onSettingsClick,
        showNextEpisode,
        danmakuOn,
        danmakuEnabled,
        showPlaySource,
        showSelectEpisode,
        showResolution,
        danmakuEditor,
        { viewModel(EpisodeAction.NextEpisode) },
        { if (danmakuEnabled) viewModel(EpisodeAction.ToggleDanmaku) },
        { if (danmakuEnabled) danmakuInputController.openInput() },
        { sheetsController.navigateTo(VideoPreviewSheet.Skip) },
        { sheetsController.navigateTo(VideoPreviewSheet.Source) },
        { sheetsController.navigateTo(VideoPreviewSheet.Speed) },
        { sheetsController.navigateTo(VideoPreviewSheet.Episode) },
        { sheetsController.navigateTo(VideoPreviewSheet.Resolution) },
    )
}

/** Progress slider without cache progress information. */
@Composable
internal fun PlayerContentProgressSlider(
    progressSliderState: PlayerProgressSliderState,
    previewContent: @Composable (PlayerProgressSliderState) -> Unit,
) {
    // The cache progress provider returns MediaCacheProgressInfo.Empty on every call, so no cache
    // progress is passed to the slider.
    MediaProgressSlider(
        progressSliderState,
        { MediaCacheProgressInfo.Empty },
        previewContent = previewContent,
    )
}

/** Side sheets of the player; the aspect ratio sheet is built here, the others are supplied. */
@Composable
internal fun PlayerContentSideSheets(
    controllerState: PlayerControllerState,
    sheetsController: VideoSideSheetsController<VideoPreviewSheet>,
    aspectRatio: VideoAspectRatio?,
    danmakuSheet: @Composable VideoSideSheetScope.() -> Unit,
    episodeSheet: @Composable VideoSideSheetScope.() -> Unit,
    speedSheet: @Composable VideoSideSheetScope.() -> Unit,
    sourceSheet: @Composable VideoSideSheetScope.() -> Unit,
    resolutionSheet: @Composable VideoSideSheetScope.() -> Unit,
    skipSheet: @Composable VideoSideSheetScope.() -> Unit,
    playerSettingsSheet: @Composable VideoSideSheetScope.() -> Unit,
    otherSheets: @Composable VideoSideSheetScope.() -> Unit,
) {
    // The aspect ratio slot is filled here with AspectRatioSheet bound to aspectRatio. The other
    // slots are passed through in the positional order that SideSheets expects, with a plain
    // Modifier.
    VideoPreviewSheetDefaults.SideSheets(
        controllerState,
        sheetsController,
        Modifier,
        { AspectRatioSheet(aspectRatio) },
        danmakuSheet,
        episodeSheet,
        speedSheet,
        sourceSheet,
        resolutionSheet,
        skipSheet,
        playerSettingsSheet,
        otherSheets,
    )
}

/** Aspect ratio panel; falls back to a local FIT mode when the player has no aspect ratio feature. */
@Composable
private fun VideoSideSheetScope.AspectRatioSheet(aspectRatio: VideoAspectRatio?) {
    // When aspectRatio is null, remember keeps a single MutableStateFlow across recompositions, so
    // collectAsState keeps collecting the same flow instead of a new one on each pass. Either way,
    // the panel recomposes when the collected mode changes.
    val mode by (aspectRatio?.mode ?: remember { MutableStateFlow(AspectRatioMode.FIT) }).collectAsState()
    // goBack leaves this sheet through the side sheet scope. setMode is called through a safe
    // call, so without an aspect ratio feature picking a mode changes nothing and the local flow
    // stays at FIT.
    AspectRatioPanel(
        { goBack() },
        Modifier,
        mode,
        { newMode: AspectRatioMode -> aspectRatio?.setMode(newMode) },
    )
}
