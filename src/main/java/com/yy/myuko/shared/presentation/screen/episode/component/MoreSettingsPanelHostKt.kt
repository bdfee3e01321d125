/*
 * Builds the episode screen's "more settings" panel and its four sub-panels: play source, sleep
 * timer, custom timer and danmaku settings. Each sub-panel has its own saveable boolean flag. The
 * host reads speed, skip settings and play-source items from EpisodeState and sends user changes
 * back as EpisodeAction values through onAction. It reports whether any layer is open through
 * ReportEpisodeModalLayerVisibility. It also runs the sleep-timer countdown and pauses the player
 * when the countdown reaches zero. The helper functions decide whether danmaku interaction is
 * available for the current playback session and report when the player is actually playing.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.yy.myuko.feature.videoplayer.player.stableKey
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.activePlayerCode
import com.yy.myuko.shared.presentation.screen.episode.currentCatalog
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.SleepTimerOption
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCustomTimerPanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuSettingsPanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSleepTimerPanel
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.playback
import com.yy.myuko.shared.presentation.screen.episode.selection
import com.yy.myuko.shared.presentation.screen.episode.videoDetailData
import com.yy.myuko.shared.presentation.screen.episode.widget.buildPlaySourcePanelItems

import kotlinx.coroutines.delay

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState

/**
 * Only the caller controls the main panel's visibility. The sub-panel flags, the timer option and
 * the remaining milliseconds use rememberSaveable, so they survive recreation. All panels are
 * always composed and only shown or hidden through their visible flags.
 */
@Composable
fun MoreSettingsPanelHost(
    visible: Boolean,
    state: EpisodeState,
    playerState: MediampPlayer,
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    featureEnabled: Boolean,
    playerCodes: List<String>,
    onAction: (EpisodeAction) -> Unit,
    onDismissRequest: () -> Unit,
    onDownload: () -> Unit,
    onFeedback: () -> Unit,
    onModalLayerVisibilityChanged: (Boolean) -> Unit = {},
    isCompact: Boolean = false,
) {
    // This can be null. In that case the sleep timer falls back to a plain pause when it expires.
    val playbackPauseController = LocalPlaybackPauseController.current
    var showPlaySourcePanel by rememberSaveable { mutableStateOf(false) }
    var showSleepTimerPanel by rememberSaveable { mutableStateOf(false) }
    var showCustomTimerPanel by rememberSaveable { mutableStateOf(false) }
    var danmakuSettingsVisible by rememberSaveable { mutableStateOf(false) }
    // This is true while the main panel or any sub-panel is open. A sub-panel left open after the
    // caller hides the main panel still counts as a modal layer.
    val isModalLayerVisible = isMoreSettingsModalLayerVisible(
        visible,
        showPlaySourcePanel,
        showSleepTimerPanel,
        showCustomTimerPanel,
        danmakuSettingsVisible,
    )

    ReportEpisodeModalLayerVisibility(
        visible = isModalLayerVisible,
        onVisibilityChanged = onModalLayerVisibilityChanged,
    )

    // Only the Playing state supplies playback values. In any other state the speed falls back to
    // 1.0.
    val playbackState = state.playback as? PlaybackState.Playing
    val qualityOptions = playbackState?.qualityOptions ?: emptyList()
    val selectedQualityIndex = playbackState?.selectedQualityIndex
    val playbackSpeed = playbackState?.playbackSpeed ?: 1.0f
    // The player code from the current selection takes priority over activePlayerCode.
    val currentPlayerCode = state.selection?.playerCode ?: state.activePlayerCode
    val sourceDetail = state.videoDetailData
    val playerCodeToName = sourceDetail?.playerCodeToName.orEmpty()
    val playSourceItems = buildPlaySourcePanelItems(state.currentCatalog, playerCodes, playerCodeToName)

    // Skip settings come only from the Active state. In any other state the default configuration
    // is used, marked as not loaded, with revision 0.
    val loadedState = state as? EpisodeState.Active
    val skipConfiguration = loadedState
        ?.skip
        ?.configuration
        ?: SkipConfiguration.Default
    val isSkipConfigurationLoaded = loadedState?.skip?.isLoaded == true
    val skipConfigurationRevision = loadedState?.skip?.configurationRevision ?: 0L

    // The option and the remaining time are stored separately. The remaining time is only read
    // while the option is ThirtyMinutes or Custom.
    var sleepTimerOption by rememberSaveable { mutableStateOf(SleepTimerOption.Off) }
    var sleepTimerRemainingMs by rememberSaveable { mutableLongStateOf(0L) }

    // Ticks the sleep timer down once per second and pauses playback when it runs out.
    LaunchedEffect(sleepTimerOption, sleepTimerRemainingMs) {
        // The effect is keyed on both the option and the remaining time, so each decrement
        // restarts it, which makes it a one-second loop. For example, 1,800,000 ms runs for 1800
        // restarts. Changing the option during the delay cancels the pending tick. AfterEpisode
        // and AfterSeries never count down here.
        val isCountingDown = (sleepTimerOption == SleepTimerOption.ThirtyMinutes ||
            sleepTimerOption == SleepTimerOption.Custom) && sleepTimerRemainingMs > 0L
        if (!isCountingDown) return@LaunchedEffect
        delay(1000L)
        sleepTimerRemainingMs = sleepTimerRemainingMs - 1000L
        if (sleepTimerRemainingMs <= 0L) {
            // The danmaku input controller is told first that playback was paused from outside.
            // The player's getter, pause and resume are then passed to the persistent pause.
            // Resetting the option to Off makes the next effect run return immediately.
            danmakuInputPlaybackController.onPlaybackPausedExternally()
            if (playbackPauseController != null) {
                playbackPauseController.pausePersistently(
                    { playerState.playbackState.value },
                    playerState::pause,
                    playerState::resume,
                    playerState,
                )
            } else {
                playerState.pause()
            }
            sleepTimerOption = SleepTimerOption.Off
        }
    }

    // Only the timed options show a countdown. The end-of-episode and end-of-series options show
    // fixed text, and Off shows no label.
    val sleepTimerLabel = when (sleepTimerOption) {
        SleepTimerOption.ThirtyMinutes, SleepTimerOption.Custom -> formatTimerRemaining(sleepTimerRemainingMs)
        SleepTimerOption.AfterEpisode -> "播完本集"
        SleepTimerOption.AfterSeries -> "播完本剧"
        SleepTimerOption.Off -> null
    }

    VerticalMoreSettingsPanel(
        visible = visible,
        playbackSpeed = playbackSpeed,
        onPlaybackSpeedChanged = { onAction(EpisodeAction.SetPlaybackSpeed(it)) },
        sleepTimerLabel = sleepTimerLabel,
        onSleepTimerClick = { showSleepTimerPanel = true },
        onDanmakuSettingsClick = { danmakuSettingsVisible = true },
        onPlaySourceClick = { showPlaySourcePanel = true },
        skipConfiguration = skipConfiguration,
        isSkipConfigurationLoaded = isSkipConfigurationLoaded,
        onSkipConfigurationChanged = { onAction(EpisodeAction.UpdateSkipConfiguration(it)) },
        onDismissRequest = onDismissRequest,
        isCompact = isCompact,
        skipConfigurationRevision = skipConfigurationRevision,
    )

    VerticalPlaySourcePanel(
        visible = showPlaySourcePanel,
        playSources = playSourceItems,
        currentPlayerCode = currentPlayerCode,
        onBack = { showPlaySourcePanel = false },
        onSelect = {
            if (it != currentPlayerCode) {
                onAction(EpisodeAction.SelectPlayer(it))
            }
        },
        isCompact = isCompact,
    )

    VerticalSleepTimerPanel(
        visible = showSleepTimerPanel,
        selectedOption = sleepTimerOption,
        onBack = { showSleepTimerPanel = false },
        onSelect = { option ->
            if (option == SleepTimerOption.Custom) {
                showSleepTimerPanel = false
                showCustomTimerPanel = true
            } else {
                sleepTimerOption = option
                if (option == SleepTimerOption.ThirtyMinutes) {
                    sleepTimerRemainingMs = 30L * 60L * 1000L
                }
            }
        },
        isCompact = isCompact,
    )

    VerticalCustomTimerPanel(
        visible = showCustomTimerPanel,
        onBack = { showCustomTimerPanel = false },
        onConfirm = { hour, minute ->
            sleepTimerOption = SleepTimerOption.Custom
            sleepTimerRemainingMs = (hour.toLong() * 3600L + minute.toLong() * 60L) * 1000L
            showCustomTimerPanel = false
        },
        isCompact = isCompact,
    )

    // Blocked-word state comes from EpisodeState. Every edit is sent back as an action rather than
    // stored locally.
    VerticalDanmakuSettingsPanel(
        visible = danmakuSettingsVisible,
        config = state.danmaku.config,
        onChange = { onAction(EpisodeAction.UpdateDanmakuConfig(it)) },
        onDismissRequest = { danmakuSettingsVisible = false },
        player = playerState,
        blockedWords = state.danmaku.blockedWords,
        blockedWordsEnabled = state.danmaku.blockedWordsEnabled,
        blockedWordAddConfirmation = state.danmaku.blockedWordAddConfirmation,
        onBlockedWordsEnabledChange = { onAction(EpisodeAction.SetDanmakuBlockedWordsEnabled(it)) },
        onBlockedWordAdd = { onAction(EpisodeAction.AddDanmakuBlockedWord(it)) },
        onBlockedWordRemove = { onAction(EpisodeAction.RemoveDanmakuBlockedWord(it)) },
        isCompact = isCompact,
    )
}

/**
 * A positive duration is always required. PLAYING is enough on its own. The paused states count
 * only if playback has already started in this session, and every other state is unavailable.
 */
internal fun isDanmakuPlaybackAvailable(
    playbackState: MediampPlaybackState,
    durationMillis: Long,
    hasStarted: Boolean,
): Boolean {
    if (durationMillis <= 0L) return false
    return when (playbackState) {
        MediampPlaybackState.PLAYING -> true
        MediampPlaybackState.PAUSED,
        MediampPlaybackState.PAUSED_BUFFERING,
        -> hasStarted
        else -> false
    }
}

/**
 * With a null item, any Playing state counts as the current episode. Otherwise the item's episode
 * name and number must both match the selection.
 */
@Composable
fun rememberDanmakuInteractionAvailable(
    state: EpisodeState,
    playerState: MediampPlayer,
    item: EpisodeUiItem? = null,
    onExternalPlaybackStarted: (String) -> Unit = {},
): Boolean {
    val playbackState = state.playback as? PlaybackState.Playing
    val isCurrentEpisode = playbackState != null && (item == null ||
        (playbackState.selection.episodeName == item.episodeName && playbackState.selection.episodeNum == item.episodeNum))
    // The key joins player code, episode name, episode number and the playable's stable key with
    // ":". It is null when the state is not Playing, and it identifies one playback session.
    val playbackKey = playbackState?.let { current ->
        listOf(
            current.selection.playerCode,
            current.selection.episodeName,
            current.selection.episodeNum,
            current.currentPlayable.stableKey,
        ).joinToString(":")
    }
    val mediaProperties by playerState.mediaProperties.collectAsStateWithLifecycle()
    val playerPlaybackState by playerState.playbackState.collectAsStateWithLifecycle()
    val durationMillis = mediaProperties?.durationMillis ?: 0L
    // This holds only when the Active state's recorded start key equals the current key. After a
    // change of episode, source or playable, pausing does not enable danmaku until the new key is
    // recorded.
    val hasStartedInCurrentSession = state is EpisodeState.Active &&
        state.danmakuPlaybackStartedSessionKey == playbackKey
    // The effect reruns whenever the key, the player state or the duration changes. It invokes the
    // callback on each of those runs where the player is PLAYING with a positive duration.
    LaunchedEffect(playbackKey, playerPlaybackState, durationMillis) {
        if (
            playbackKey != null &&
            shouldNotifyPlaybackStarted(
                playbackState = playerPlaybackState,
                durationMillis = durationMillis,
            )
        ) {
            onExternalPlaybackStarted(playbackKey)
        }
    }
    return isCurrentEpisode && isDanmakuPlaybackAvailable(
        playbackState = playerPlaybackState,
        durationMillis = durationMillis,
        hasStarted = hasStartedInCurrentSession,
    )
}

/**
 * This is stricter than isDanmakuPlaybackAvailable: paused states never count here, whether or not
 * playback has started.
 */
internal fun shouldNotifyPlaybackStarted(
    playbackState: MediampPlaybackState,
    durationMillis: Long,
): Boolean {
    return playbackState == MediampPlaybackState.PLAYING && durationMillis > 0L
}

internal fun isMoreSettingsModalLayerVisible(
    panelVisible: Boolean,
    showPlaySourcePanel: Boolean,
    showSleepTimerPanel: Boolean,
    showCustomTimerPanel: Boolean,
    showDanmakuSettingsPanel: Boolean,
): Boolean {
    return panelVisible ||
        showPlaySourcePanel ||
        showSleepTimerPanel ||
        showCustomTimerPanel ||
        showDanmakuSettingsPanel
}

/**
 * The time is truncated to whole seconds, and negative input is clamped to 0. For example,
 * 5,400,000 ms gives "1:30:00" and 59,500 ms gives "00:59". Hours are not zero-padded, but minutes
 * and seconds always are.
 */
private fun formatTimerRemaining(remainingMs: Long): String {
    val totalSeconds = (remainingMs / 1000L).coerceAtLeast(0L)
    val hours = totalSeconds / 3600L
    val minutes = (totalSeconds % 3600L) / 60L
    val seconds = totalSeconds % 60L
    return if (hours > 0L) {
        "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    } else {
        "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    }
}
