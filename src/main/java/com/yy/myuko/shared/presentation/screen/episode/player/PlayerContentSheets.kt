/*
 * Composables that fill each player side sheet with its panel, reading the episode state through
 * episodeStateOf and turning panel callbacks into EpisodeAction calls on the view model, or into
 * speed and quality callbacks. Each function takes the sheet scope and hands scope::goBack to its
 * panel as the back handler. The line and episode sheets draw nothing until the state has a
 * catalog, while the skip sheet falls back to defaults.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerFastSkipState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.activePlayerCode
import com.yy.myuko.shared.presentation.screen.episode.currentCatalog
import com.yy.myuko.shared.presentation.screen.episode.selection
import com.yy.myuko.shared.presentation.screen.episode.model.SpeedUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.player.panel.LinePanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.ResolutionPanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SelectEpisodePanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SkipPanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SpeedPanel

// Content of the player's video side sheets: skip, line, speed, episode selection and resolution.

@Composable
internal fun skipSheetContent(
    viewModel: EpisodeViewModel,
    state: State<out EpisodeState>,
    scope: VideoSideSheetScope,
) {
    // Any state that is not Active becomes null here, so the panel gets the default configuration,
    // isLoaded false and revision 0L.
    val active = episodeStateOf(state) as? EpisodeState.Active
    SkipPanel(
        scope::goBack,
        active?.skip?.configuration ?: SkipConfiguration.Default,
        active?.skip?.isLoaded == true,
        { update -> viewModel(EpisodeAction.UpdateSkipConfiguration(update)) },
        active?.skip?.configurationRevision ?: 0L,
    )
}

@Composable
internal fun lineSheetContent(
    state: State<out EpisodeState>,
    players: List<String>,
    viewModel: EpisodeViewModel,
    scope: VideoSideSheetScope,
) {
    val current = episodeStateOf(state)
    // Returning before LinePanel leaves the sheet empty until a catalog is present.
    if (current.currentCatalog == null) return
    // The highlighted line is the selection's player code, or the active player code when there is
    // no selection.
    LinePanel(
        scope::goBack,
        players,
        current.selection?.playerCode ?: current.activePlayerCode,
        { code -> viewModel(EpisodeAction.SelectPlayer(code)) },
    )
}

@Composable
internal fun speedSheetContent(
    speedController: PlaybackSpeedControllerState,
    speedNotifierState: State<((Float) -> Unit)?>,
    fastSkipState: MutableState<PlayerFastSkipState?>,
    scope: VideoSideSheetScope,
) {
    val playerSpeedState = speedController
    // Each speed gets a label such as "1.5X", and its flag is true only above 1.25, so 1.25 gives
    // false and 1.5 gives true.
    val speeds =
        playerSpeedState.speedList.map { speed ->
            SpeedUiModel("${speed}X", speed, speed > 1.25f)
        }
    SpeedPanel(
        scope::goBack,
        speeds,
        playerSpeedState.currentIndex,
        { speed ->
            // A registered speed listener takes precedence over the controller.
            speedNotifierState.value?.invoke(speed) ?: playerSpeedState.changeSpeed(speed)
            // After any speed change, an existing fast-skip lock is cleared; a null fast-skip
            // state skips this step.
            fastSkipState.value?.clearLock()
        },
    )
}

@Composable
internal fun selectEpisodeSheetContent(
    state: State<out EpisodeState>,
    viewModel: EpisodeViewModel,
    scope: VideoSideSheetScope,
) {
    val current = episodeStateOf(state)
    // Both the catalog and the selection are required, and a missing one leaves the sheet empty.
    val catalog = current.currentCatalog ?: return
    val selection = current.selection ?: return
    SelectEpisodePanel(
        scope::goBack,
        catalog,
        selection,
    ) { episode ->
        viewModel(EpisodeAction.SelectEpisode(episode.episodeName, episode.episodeNum))
    }
}

@Composable
internal fun resolutionSheetContent(
    playbackState: PlaybackState,
    onQualitySelected: (VideoQualityUi) -> Unit,
    scope: VideoSideSheetScope,
) {
    // Keying remember on playbackState resets the index to 0 for each new playback state; a
    // Playing state then overwrites it with its selectedQualityIndex, and any other state leaves
    // index 0 with an empty option list.
    var selectedIndex by remember(playbackState) { mutableStateOf(0) }
    val options = (playbackState as? PlaybackState.Playing)?.let {
        selectedIndex = it.selectedQualityIndex
        it.qualityOptions
    }.orEmpty()
    // The selection callback forwards the quality field inside VideoQualityUi, not the whole UI
    // model.
    ResolutionPanel(
        scope::goBack,
        options,
        selectedIndex,
        { quality -> onQualitySelected(quality.quality) },
    )
}
