/*
 * Draws one full-screen page of the portrait episode pager from a MediampPlayer, the episode state
 * and a danmaku host. The player's position and media properties are collected as lifecycle-aware
 * state and turned into a 0–1 progress value for the control panel. User intent leaves either as
 * EpisodeAction values through onAction or as callbacks for panels the caller opens. Clear-screen
 * mode, the speed panel's visibility and the chosen speed are held in remember, so each page keeps
 * its own values while it stays in composition. The danmaku input layer needs both isSelected and
 * the input controller's flag, so only the selected page can show it.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.util.toHexString
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.danmaku.ui.DanmakuGestureHost
import com.yy.myuko.feature.danmaku.ui.DanmakuHost
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.videoplayer.ui.VideoPlayer
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Clear
import com.yy.myuko.shared.presentation.res.icon.Copy
import com.yy.myuko.shared.presentation.res.icon.Return
import com.yy.myuko.shared.presentation.res.icon.Warning
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBar
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.toDanmakuType
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodeTab
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSpeedPanel
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.videoDetailData
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.togglePause

/**
 * One page of the portrait (short-drama) layout: the episode's video with its danmaku, a tap
 * toggling pause, the title bar, the side entries (comments, episodes, introduction, landscape)
 * and the control panel; the danmaku input shows over the page while open. Only the selected page
 * ([isSelected]) takes input; an adjacent page only prepares its player. [onPreparedVisibleChange]
 * reports while this page's own input layer is shown.
 */
@Composable
fun VerticalPlayerContent(
    player: MediampPlayer,
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    state: EpisodeState,
    danmakuHostState: DanmakuHostState,
    onAction: (EpisodeAction) -> Unit,
    onBack: () -> Unit,
    danmakuGlobalEnabled: Boolean,
    isSelected: Boolean,
    isAdjacent: Boolean,
    episodeItem: EpisodeUiItem?,
    controlsEnabled: Boolean,
    commentCount: Int,
    onBackPressed: () -> Boolean,
    onOpenEpisodePanel: (VerticalSelectEpisodeTab) -> Unit,
    onOpenComments: () -> Unit,
    onOpenDanmakuReport: (String, String, Boolean, Boolean, Boolean) -> Unit,
    requestLandscape: () -> Unit,
    requestPortrait: () -> Unit,
    onPreparedVisibleChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MyukoTheme.colorScheme
    // Both flows are read even on pages that are not selected. While the media has no properties,
    // durationMs stays 0, which later keeps progress at 0 instead of dividing by zero.
    val position by player.currentPositionMillis.collectAsStateWithLifecycle()
    val media by player.mediaProperties.collectAsStateWithLifecycle()
    val durationMs = media?.durationMillis ?: 0L
    // This page owns these three values. speed starts at 1f and changes only through the speed
    // panel; it is never read back from the player.
    var isClear by remember { mutableStateOf(false) }
    var speedPanelVisible by remember { mutableStateOf(false) }
    var speed by remember { mutableFloatStateOf(1f) }
    // The controller's flag is combined with isSelected, so a page that is not selected never
    // shows the input even when given the same controller.
    val inputVisible = isSelected && danmakuInputPlaybackController.isInputVisible

    // The effect reruns each time inputVisible flips, so the caller hears every open and close,
    // including the initial false on first composition.
    LaunchedEffect(inputVisible) { onPreparedVisibleChange(inputVisible) }

    Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
        // Adjacent pages also compose the video surface so their player is ready before a swipe.
        // Every other page leaves the black background empty.
        if (isSelected || isAdjacent) {
            VideoPlayer(player, Modifier.fillMaxSize())
        }
        // Danmaku is drawn only when three switches are all on: the page is selected, danmaku is
        // globally enabled and the state's toggle is on.
        if (isSelected && danmakuGlobalEnabled && state.isDanmakuOn) {
            DanmakuHost(danmakuHostState, Modifier.fillMaxSize())
        }
        // This full-size tap layer sits above the video and danmaku and below the controls
        // composed later. It shows no indication, and it is disabled unless the page is selected
        // with controls enabled.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(remember { MutableInteractionSource() }, null, enabled = isSelected && controlsEnabled) { player.togglePause() },
        )
        // The gesture host is composed after the tap layer, so it is drawn above it and is offered
        // pointer input first. It gets the same three-way condition as DanmakuHost.
        if (isSelected && danmakuGlobalEnabled && state.isDanmakuOn) {
            val clipboard = LocalClipboardManager.current
            DanmakuGestureHost(
                danmakuHostState,
                state.danmaku.accountSession.isLoggedIn,
                AppIcons.Copy,
                AppIcons.Clear,
                AppIcons.Warning,
                { text ->
                    clipboard.setText(AnnotatedString(text))
                    // Copying puts the danmaku text on the clipboard first and then shows a fixed
                    // toast.
                    Toaster.show("复制成功")
                },
                { danmakuId -> onAction(EpisodeAction.DeleteDanmaku(danmakuId)) },
                onOpenDanmakuReport,
            )
        }
        // Clear mode hides only the title bar and the side entries. The control panel below stays,
        // so its clear-screen button can turn the mode off again.
        if (!isClear) {
            Row(Modifier.fillMaxWidth().statusBarsPadding(), verticalAlignment = Alignment.CenterVertically) {
                // onBackPressed gets the first chance at the press; onBack runs only when it
                // returns false.
                IconButton(onClick = { if (!onBackPressed()) onBack() }) { Icon(AppIcons.Return, "返回", tint = Color.White) }
                // The title joins the video title and the episode name with a space and drops
                // whichever is null. When both are null, the text is empty.
                Text(
                    listOfNotNull(state.videoDetailData?.title, episodeItem?.episodeName).joinToString(" "),
                    color = Color.White,
                    style = MyukoTheme.typography.titleMedium,
                    maxLines = 1,
                )
            }
            Column(
                Modifier.align(Alignment.CenterEnd).padding(end = MyukoTheme.paddings.large),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.huge),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Comments, episodes and introduction are enabled only on the selected page while
                // controls are enabled. They stay visible, just inert, otherwise.
                SideEntry("评论 $commentCount", isSelected && controlsEnabled, onOpenComments)
                SideEntry("选集", isSelected && controlsEnabled) { onOpenEpisodePanel(VerticalSelectEpisodeTab.Episode) }
                SideEntry("简介", isSelected && controlsEnabled) { onOpenEpisodePanel(VerticalSelectEpisodeTab.Intro) }
                // The landscape entry checks isSelected alone, not controlsEnabled.
                Box(Modifier.clickable(enabled = isSelected, onClick = requestLandscape)) {
                    // This box only supplies the click target; the call inside draws the content.
                    VerticalPlayerContentSingletons.invokeLandscapeFullscreenIcon()
                }
            }
        }
        // Progress is position divided by duration, clamped to 0..1. For example, 30000 ms of
        // 120000 gives 0.25, and a position past the end gives 1. A seek reverses this: 0.25 ×
        // 120000 = 30000 ms. While the duration is 0, any seek goes to 0.
        VerticalControlPanel(
            progress = if (durationMs > 0L) (position.toFloat() / durationMs).coerceIn(0f, 1f) else 0f,
            durationMs = durationMs,
            danmakuOn = state.isDanmakuOn,
            onToggleDanmaku = { onAction(EpisodeAction.ToggleDanmaku) },
            onClickDanmakuInput = danmakuInputPlaybackController::openInput,
            onSeekToRatio = { ratio -> player.seekTo((ratio * durationMs).toLong()) },
            onSeekTipChanged = {},
            onBarTopInRootChanged = {},
            onClickSpeed = { speedPanelVisible = true },
            speed = speed,
            isClear = isClear,
            onClickClearScreen = { isClear = !isClear },
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
        )
        // While the input is open, a mask covers the whole page, and tapping it closes the input
        // through the controller. The input bar is drawn above the mask at the bottom.
        if (inputVisible) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(colors.bgColorMask)
                    .clickable(remember { MutableInteractionSource() }, null) { danmakuInputPlaybackController.onInputClosed() },
            )
            // A send converts the bar's position to a danmaku type and its color to a hex string.
            // Sending and the keyboard hiding both end in onInputClosed.
            DanmakuInputBar(
                onSendDanmaku = { content, config ->
                    onAction(EpisodeAction.SendDanmaku(content, config.position.toDanmakuType(), config.color.toHexString()))
                },
                modifier = Modifier.align(Alignment.BottomCenter).background(colors.bgColorPage).navigationBarsPadding(),
                onSent = danmakuInputPlaybackController::onInputClosed,
                onImeHidden = danmakuInputPlaybackController::onInputClosed,
            )
        }
    }
    // Picking a speed updates the local label first and then sends SetPlaybackSpeed. The panel is
    // composed after and outside the page Box.
    VerticalSpeedPanel(
        visible = speedPanelVisible,
        currentSpeed = speed,
        onDismissRequest = { speedPanelVisible = false },
        onSelectSpeed = {
            speed = it
            onAction(EpisodeAction.SetPlaybackSpeed(it))
        },
    )
}

/**
 * The label text itself is the click target. A disabled entry is still drawn but ignores taps.
 */
@Composable
private fun SideEntry(label: String, enabled: Boolean, onClick: () -> Unit) {
    Text(
        label,
        modifier = Modifier.clickable(enabled = enabled, onClick = onClick),
        color = Color.White,
        style = MyukoTheme.typography.bodySmall,
    )
}
