/*
 * Builds the episode player area and picks between two layouts. When showPlayer is true (and not
 * in inspection mode), it shows PlayerContent with optional danmaku layers, a danmaku report side
 * sheet and a skin thumbnail. When showPlayer is false, it shows a cover overlay with a play
 * button instead. Danmaku gestures and report-panel edits become EpisodeAction values sent through
 * onEpisodeAction, except block, which goes to onBlockDanmaku, and copy, which writes to the
 * clipboard here. Modal visibility merges the view-model report flag with a local flag that
 * PlayerContent sets, so callers see one boolean.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yy.myuko.business.skins.ui.skinsProgressThumbUrl
import com.yy.myuko.business.skins.ui.LocalSkinsImageLoader
import com.yy.myuko.core.ui.foundation.theme.OnDarkSurface
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.danmaku.ui.DanmakuGestureHost
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Clear
import com.yy.myuko.shared.presentation.res.icon.Copy
import com.yy.myuko.shared.presentation.res.icon.Warning
import com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason
import com.yy.myuko.shared.presentation.screen.episode.component.CenterOverlayState
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeDanmakuPlayer
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlay
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContent
import com.yy.myuko.shared.presentation.screen.episode.player.panel.HorizontalDanmakuReportPanel
import org.tallator.mediamp.MediampPlayer

/**
 * isWide is passed on as showControls, and showDanmakuOverlay gates both the gesture overlay and
 * the danmaku renderer together, so one is never shown without the other.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun MovablePlayerWrapper(
    modifier: Modifier = Modifier,
    playerState: MediampPlayer,
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    coverUrl: String?,
    showDanmakuOverlay: Boolean,
    danmakuHostState: DanmakuHostState,
    danmakuList: List<DanmakuUiModel>,
    accountSession: AccountSessionSnapshot,
    playback: PlaybackState,
    showPlayer: Boolean,
    isPlayRequestPending: Boolean = false,
    onStartPlayback: () -> Unit,
    onSelectQuality: (VideoQualityUi) -> Unit,
    onPlaybackSpeedChange: (Float) -> Unit,
    onBlockDanmaku: (String) -> Unit = {},
    reportState: DanmakuReportUiState = DanmakuReportUiState(),
    onEpisodeAction: (EpisodeAction) -> Unit = {},
    onModalLayerVisibilityChange: (Boolean) -> Unit = {},
    isFullscreen: Boolean = false,
    isInPictureInPictureMode: Boolean = false,
    onFullscreenChange: (Boolean) -> Unit = {},
    onFeedbackClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onCastClick: () -> Unit = {},
    isWide: Boolean,
) {
    OnDarkSurface {
        // 举报面板是否可见
        val reportSheetVisible = remember { mutableStateOf(false) }
        // The modal layer counts as visible if either source says so. For example,
        // reportState.isVisible false with the local sheet flag true still reports true, and only
        // both false reports false.
        ReportEpisodeModalLayerVisibility(
            reportState.isVisible || reportSheetVisible.value,
            onModalLayerVisibilityChange,
        )

        // 皮肤进度条缩略图 URL
        val thumbUrl = skinsProgressThumbUrl()

        // Player state is collected with lifecycle awareness; isPlaying only feeds the danmaku
        // renderer below, which receives it inverted.
        val playbackState by playerState.playbackState.collectAsStateWithLifecycle()
        val isPlaying = playbackState.isPlaying

        // The two branches depend on showPlayer, so at most one shows. In inspection mode with
        // showPlayer true, neither renders and only the black background remains.
        Box(modifier = modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
            // 预览模式下不渲染播放器
            if (!LocalInspectionMode.current && showPlayer) {
                // Both danmaku slots get an empty lambda rather than null when the overlay is off.
                // sideSheetContent is always supplied, and showDanmakuReport decides whether it
                // appears. The modal-visibility lambda is remembered without keys, which is sound
                // because it only captures reportSheetVisible, itself remembered for the
                // composable's lifetime. overlayContent is null when there is no skin thumbnail
                // URL. PiP entry passes Rect.Zero and null with the current danmaku-overlay flag.
                PlayerContent(
                    player = playerState,
                    danmakuInputPlaybackController = danmakuInputPlaybackController,
                    modifier = Modifier.fillMaxSize(),
                    playerOverlay =
                        if (showDanmakuOverlay) {
                            {
                                // Handles copy, block and report gestures on top of the video,
                                // using the current login state.
                                renderDanmakuGestureHost(
                                    state = danmakuHostState,
                                    snapshot = accountSession,
                                    onBlockDanmaku = onBlockDanmaku,
                                    onEpisodeAction = onEpisodeAction,
                                )
                            }
                        } else {
                            {}
                        },
                    danmakuHost =
                        if (showDanmakuOverlay) {
                            {
                                // Draws the moving danmaku and is given the player plus the
                                // playing flag collected above.
                                renderEpisodeDanmakuPlayer(
                                    state = danmakuHostState,
                                    list = danmakuList,
                                    player = playerState,
                                    playing = isPlaying,
                                )
                            }
                        } else {
                            {}
                        },
                    showDanmakuReport = reportState.isVisible,
                    sideSheetContent = {
                        renderDanmakuReportPanel(reportState, onEpisodeAction, this)
                    },
                    onModalLayerVisibilityChange =
                        remember { { visible: Boolean -> setReportVisible(reportSheetVisible, visible) } },
                    isFullscreen = isFullscreen,
                    showControls = isWide,
                    isInPiPMode = isInPictureInPictureMode,
                    onFullscreenChange = onFullscreenChange,
                    onEnterPiP = { onEpisodeAction(EpisodeAction.EnterPip(showDanmakuOverlay, Rect.Zero, null)) },
                    onBackPressed = onBackClick,
                    onOverlayAction = onFeedbackClick,
                    onQualityChange = onSelectQuality,
                    onPlaybackSpeedChange = onPlaybackSpeedChange,
                    // 皮肤进度条缩略图
                    overlayContent = thumbUrl?.let { url -> { renderSkinsThumbnail(url) } },
                    playbackState = playback,
                )
            }
            // 播放器未显示时展示中心覆盖层
            if (!showPlayer) {
                // Shown only while the player is hidden. isPlayRequestPending is forwarded so the
                // overlay can reflect a start request already in flight, and tapping play calls
                // onStartPlayback.
                PlayerCenterOverlay(
                    state = CenterOverlayState.Inactive(coverUrl, true, true, isPlayRequestPending),
                    modifier = Modifier.fillMaxSize(),
                    onPlayClick = onStartPlayback,
                    onBackClick = onBackClick,
                )
            }
        }
    }
}

/**
 * Wires copy, block and report gestures on a danmaku. Block goes to onBlockDanmaku with the danmaku
 * id. Copy and report never go through that callback.
 */
@Composable
private fun renderDanmakuGestureHost(
    state: DanmakuHostState,
    snapshot: AccountSessionSnapshot,
    onBlockDanmaku: (danmakuId: String) -> Unit,
    onEpisodeAction: (EpisodeAction) -> Unit,
) {
    // The clipboard manager is the remember key for onCopy, so a new manager instance rebuilds
    // that lambda.
    val manager = LocalClipboardManager.current
    val loggedIn = snapshot.isLoggedIn
    // Each gesture lambda is remembered against the values it captures. onReport is keyed on both
    // onEpisodeAction and snapshot, so a new session snapshot produces a new lambda and the report
    // opens with the current login data rather than a stale one.
    DanmakuGestureHost(
        state = state,
        isLoggedIn = loggedIn,
        copyIcon = AppIcons.Copy,
        blockIcon = AppIcons.Clear,
        reportIcon = AppIcons.Warning,
        onCopy = remember(manager) { { text: String -> copyDanmakuText(manager, text) } },
        onBlock = remember(onBlockDanmaku) { { danmakuId: String -> invokeWithDanmakuId(danmakuId, onBlockDanmaku) } },
        onReport =
            remember(onEpisodeAction, snapshot) {
                {
                    danmakuId: String,
                    text: String,
                    canBlock: Boolean,
                    isOwn: Boolean,
                    isAnonymous: Boolean,
                    ->
                    openDanmakuReport(onEpisodeAction, snapshot, danmakuId, text, canBlock, isOwn, isAnonymous)
                }
            },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * The fourth argument is the negation of playing, so it is true whenever the player is not playing
 * (paused or stopped) and false while playing.
 */
@Composable
private fun renderEpisodeDanmakuPlayer(
    state: DanmakuHostState,
    list: List<DanmakuUiModel>,
    player: MediampPlayer,
    playing: Boolean,
) {
    EpisodeDanmakuPlayer(state, list, player, !playing)
}

/**
 * Draws the skin thumbnail at a fixed 20dp with Fit scaling, using the skins image loader from the
 * composition local. It has no content description.
 */
@Composable
private fun renderSkinsThumbnail(url: String) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        imageLoader = LocalSkinsImageLoader.current,
        contentScale = ContentScale.Fit,
    )
}

/**
 * Copies the report fields out of the UI state and wires the panel callbacks. Most callbacks are
 * keyed only on onAction because they read nothing else. onDismiss is also keyed on state and
 * scope because dismissDanmakuReport reads state.isSubmitting; without the state key it would
 * check an outdated submitting flag.
 */
@Composable
private fun renderDanmakuReportPanel(
    state: DanmakuReportUiState,
    onAction: (EpisodeAction) -> Unit,
    scope: VideoSideSheetScope,
) {
    val reason = state.reason
    val detail = state.detail
    val danmakuText = state.danmakuText
    val blockUser = state.blockUser
    val canBlock = state.canBlock
    val submitting = state.isSubmitting
    HorizontalDanmakuReportPanel(
        selectedReason = reason,
        detail = detail,
        danmakuText = danmakuText,
        blockUser = blockUser,
        canBlockUser = canBlock,
        isSubmitting = submitting,
        onSelectReason = remember(onAction) { { selected: ReportReason -> selectDanmakuReportReason(onAction, selected) } },
        onDetailChange = remember(onAction) { { text: String -> changeDanmakuReportDetail(text, onAction) } },
        onBlockUserChange = remember(onAction) { { checked: Boolean -> changeDanmakuReportBlockUser(onAction, checked) } },
        onDismiss = remember(state, scope, onAction) { { dismissDanmakuReport(state, scope, onAction) } },
        onSubmit = remember(onAction) { { submitDanmakuReport(onAction) } },
    )
}

/**
 * Puts the text on the clipboard as a plain AnnotatedString without styles, then always shows a
 * success toast; nothing here checks whether the copy worked.
 */
private fun copyDanmakuText(
    manager: ClipboardManager,
    text: String,
) {
    manager.setText(AnnotatedString(text))
    Toaster.show("复制成功")
}

/**
 * Passes the id on unchanged; no filtering or de-duplication happens here.
 */
private fun invokeWithDanmakuId(
    danmakuId: String,
    onBlockDanmaku: (danmakuId: String) -> Unit,
) {
    onBlockDanmaku(danmakuId)
}

/**
 * Packs the gesture details together with the session snapshot captured by the remembered lambda
 * into a single OpenDanmakuReport action.
 */
private fun openDanmakuReport(
    onAction: (EpisodeAction) -> Unit,
    snapshot: AccountSessionSnapshot,
    danmakuId: String,
    danmakuText: String,
    canBlock: Boolean,
    isOwn: Boolean,
    isAnonymous: Boolean,
) {
    onAction(EpisodeAction.OpenDanmakuReport(danmakuId, danmakuText, canBlock, isOwn, isAnonymous, snapshot))
}

/**
 * Only forwards the chosen reason; the selection state lives in DanmakuReportUiState and comes
 * back through reportState.
 */
private fun selectDanmakuReportReason(
    onAction: (EpisodeAction) -> Unit,
    reason: ReportReason,
) {
    onAction(EpisodeAction.SelectDanmakuReportReason(reason))
}

/**
 * The detail argument comes before onAction here, unlike the sibling helpers, and it is forwarded
 * as given with no trimming or length check.
 */
private fun changeDanmakuReportDetail(
    detail: String,
    onAction: (EpisodeAction) -> Unit,
) {
    onAction(EpisodeAction.ChangeDanmakuReportDetail(detail))
}

/**
 * Forwards the checkbox value; the panel receives canBlock separately and uses it to decide
 * whether this can be toggled.
 */
private fun changeDanmakuReportBlockUser(
    onAction: (EpisodeAction) -> Unit,
    blockUser: Boolean,
) {
    onAction(EpisodeAction.ChangeDanmakuReportBlockUser(blockUser))
}

/**
 * Dismissal is ignored while a submission is in progress. For example, with isSubmitting true,
 * nothing happens and the sheet stays open. Otherwise the side sheet navigates back first, then
 * DismissDanmakuReport is dispatched.
 */
private fun dismissDanmakuReport(
    state: DanmakuReportUiState,
    scope: VideoSideSheetScope,
    onAction: (EpisodeAction) -> Unit,
) {
    if (!state.isSubmitting) {
        scope.goBack()
        onAction(EpisodeAction.DismissDanmakuReport)
    }
}

/**
 * The action carries no fields, so the report content is not taken from this panel's arguments at
 * submit time.
 */
private fun submitDanmakuReport(onAction: (EpisodeAction) -> Unit) {
    onAction(EpisodeAction.SubmitDanmakuReport)
}

/**
 * PlayerContent calls this through the remembered lambda; the value written here is the local half
 * of the OR that decides modal-layer visibility.
 */
private fun setReportVisible(
    state: MutableState<Boolean>,
    visible: Boolean,
) {
    state.value = visible
}
