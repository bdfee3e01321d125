/*
 * Builds an episode player's bottom control bar by filling the slots of PlayerControllerBar:
 * playback and danmaku buttons at the start, time labels and a progress slider in the middle, an
 * optional danmaku input box, and trailing actions. Only the play/pause icon reads the player
 * itself. Every other element is driven by the flags passed in, and each button forwards to a
 * caller-supplied callback. The slider and the time labels all read the same progressSliderState.
 * The slider's cache flow emits a single MediaCacheProgressInfo.Empty, so no cache progress
 * appears.
 */
package com.yy.myuko.shared.presentation.screen.episode.player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.videoplayer.data.MediaCacheProgressInfo
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureFamily
import com.yy.myuko.feature.videoplayer.ui.gesture.LevelController
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressIndicatorText
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerControllerBar
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerControllerDefaults
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState
import com.yy.myuko.feature.videoplayer.ui.progress.MediaIndicatorText
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Fullscreen
import com.yy.myuko.shared.presentation.res.icon.More
import com.yy.myuko.shared.presentation.res.icon.Pause
import com.yy.myuko.shared.presentation.res.icon.Play
import com.yy.myuko.shared.presentation.res.icon.PlayDanmakuSend
import com.yy.myuko.shared.presentation.res.icon.PlayDanmakuClosed
import com.yy.myuko.shared.presentation.res.icon.PlayDanmakuSet
import com.yy.myuko.shared.presentation.res.icon.dynamic.PlayDanmakuOpenedIcon
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.togglePause

/**
 * Most flags default to true and most callbacks default to no-ops, so a caller must pass the
 * states, audioController, onFullscreenChanged and onShowDanmakuSheet. onPlayToggle defaults to
 * togglePause on the same player whose state picks the icon.
 */
@Composable
fun PlayerBottomBar(
    playerState: MediampPlayer,
    playerControllerState: PlayerControllerState,
    isExpanded: Boolean,
    gestureFamily: GestureFamily,
    progressSliderState: PlayerProgressSliderState,
    playbackSpeedControllerState: PlaybackSpeedControllerState,
    audioController: LevelController?,
    onFullscreenChanged: (isFullscreen: Boolean) -> Unit,
    onOtherClick: () -> Unit = {},
    showFullscreenButton: Boolean = false,
    onShowDanmakuSheet: () -> Unit,
    onPlayToggle: () -> Unit = { playerState.togglePause() },
    showExtraButton: Boolean = true,
    danmakuEnabled: Boolean = true,
    danmakuButtonsEnabled: Boolean = true,
    hasMultipleSources: Boolean = true,
    showEpisodeSelect: Boolean = true,
    showResolution: Boolean = true,
    content: (@Composable BoxScope.() -> Unit)? = null,
    onExtraClick: () -> Unit = {},
    onDanmakuToggle: () -> Unit = {},
    onDanmakuClick: () -> Unit = {},
    onSkipHeaderTailer: () -> Unit = {},
    onPlaySource: () -> Unit = {},
    onPlaySpeed: () -> Unit = {},
    onSelectEpisode: () -> Unit = {},
    onResolution: () -> Unit = {},
) {
    PlayerControllerBar(
        isExpanded = isExpanded,
        startActions = {
            val isPlaying by remember(playerState) { playerState.playbackState.map { it.isPlaying } }
                .collectAsStateWithLifecycle(initialValue = false)
            if (isPlaying) {
                // isPlaying comes from playbackState mapped to its isPlaying field. The mapped
                // flow is remembered per playerState, so it is not rebuilt on every recomposition.
                // It starts as false, so the Play icon shows until the first emission. Either icon
                // runs the same onPlayToggle.
                IconButton(onClick = onPlayToggle) { Icon(AppIcons.Pause, null, tint = Color.Unspecified) }
            } else {
                IconButton(onClick = onPlayToggle) { Icon(AppIcons.Play, null, tint = Color.Unspecified) }
            }
            if (showExtraButton) {
                // When showExtraButton is true, this shows the send icon and calls only
                // onExtraClick, not any danmaku callback.
                IconButton(onClick = onExtraClick) { Icon(AppIcons.PlayDanmakuSend, null, tint = Color.Unspecified) }
            }
            IconButton(onClick = onDanmakuToggle, enabled = danmakuButtonsEnabled) {
                // The toggle button is disabled whenever danmakuButtonsEnabled is false. When
                // danmaku is on, the opened icon takes the theme's enabled color, or the disabled
                // color if the buttons are disabled. When danmaku is off, the closed icon keeps
                // its own colors.
                if (danmakuEnabled) {
                    PlayDanmakuOpenedIcon(
                        if (danmakuButtonsEnabled) MyukoTheme.enabledIconColor() else MyukoTheme.colorScheme.textAndIconColorDisabled,
                    )
                } else {
                    Icon(
                        imageVector = AppIcons.PlayDanmakuClosed(),
                        contentDescription = "弹幕开关",
                        tint = Color.Unspecified,
                    )
                }
            }
            if (danmakuEnabled) {
                // The settings button exists only while danmaku is on. Its tint switches between
                // white and the theme's disabled color, following the same danmakuButtonsEnabled
                // flag as the toggle.
                IconButton(onClick = onShowDanmakuSheet, enabled = danmakuButtonsEnabled) {
                    Icon(
                        imageVector = AppIcons.PlayDanmakuSet,
                        contentDescription = "弹幕设置",
                        tint = if (danmakuButtonsEnabled) Color.White else MyukoTheme.colorScheme.textAndIconColorDisabled,
                    )
                }
            }
        },
        playTime = { MediaProgressIndicatorText(progressSliderState) },
        totalTime = { MediaIndicatorText(isTotal = true, state = progressSliderState) },
        currentTime = { MediaIndicatorText(isTotal = false, state = progressSliderState) },
        progressSlider = {
            PlayerControllerDefaults.MediaProgressSlider(
                cacheProgressFlow = flow { emit(MediaCacheProgressInfo.Empty) },
                state = progressSliderState,
                modifier = Modifier.weight(1f).padding(horizontal = MyukoTheme.paddings.large),
                content = content,
                showFullscreen = isExpanded,
            )
        },
        danmaku = {
            if (danmakuEnabled) {
                // The input box exists only while danmaku is on, and it opens through
                // onDanmakuClick.
                PlayerControllerDefaults.DanmakuInputBox(onDanmakuClick)
            }
        },
        actions = {
            if (isExpanded) {
                // In expanded mode, the order is skip header/tail, play source, speed, episode
                // select, then resolution. Skip and speed always show, while source, episode and
                // resolution depend on their own flags. No fullscreen button is offered here.
                PlayerControllerDefaults.SkipHeaderTailerIcon(onSkipHeaderTailer)
                if (hasMultipleSources) {
                    PlayerControllerDefaults.PlaySourceIcon(onPlaySource)
                }
                PlayerControllerDefaults.PlaySpeedIcon(onPlaySpeed)
                if (showEpisodeSelect) {
                    PlayerControllerDefaults.SelectEpisodeIcon(onSelectEpisode)
                }
                if (showResolution) {
                    PlayerControllerDefaults.ResolutionIcon(onResolution)
                }
            } else if (showFullscreenButton) {
                // Passing isFullscreen = false gives the enter-fullscreen form of the icon, and
                // the click always requests fullscreen true.
                PlayerControllerDefaults.FullscreenIcon(isFullscreen = false, { onFullscreenChanged(true) })
            } else {
                // When collapsed with no default fullscreen icon, a plain fullscreen button also
                // requests true. A More button then follows it and calls onOtherClick.
                IconButton(onClick = { onFullscreenChanged(true) }) { Icon(AppIcons.Fullscreen, null, tint = Color.Unspecified) }
                IconButton(onClick = onOtherClick) { Icon(AppIcons.More, null, tint = Color.Unspecified) }
            }
        },
    )
}
