/*
 * Lays out the episode screen for wide windows in normal, non-fullscreen mode: a player on the
 * left that takes whatever width remains, and a detail and comment column on the right. A settings
 * panel host is drawn over both. Screen data comes in through EpisodeState and CommentState. User
 * input goes back out as EpisodeAction or CommentAction through onAction and onCommentAction, or
 * is forwarded to the navigation callbacks. Three local flags record whether the player overlay, a
 * content sheet or the settings sheet is open, and their combined result is reported upward as one
 * modal-layer visibility. showMoreSettingsPanel is set by the player's more-settings callback and
 * cleared by the host's dismiss callback.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.util.toHexString
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode
import com.yy.myuko.shared.presentation.screen.episode.activePlayerCode
import com.yy.myuko.shared.presentation.screen.episode.canSwitchSource
import com.yy.myuko.shared.presentation.screen.episode.continueWatchingPrompt
import com.yy.myuko.shared.presentation.screen.episode.currentCatalog
import com.yy.myuko.shared.presentation.screen.episode.favoriteState
import com.yy.myuko.shared.presentation.screen.episode.isLocalOnlyVideo
import com.yy.myuko.shared.presentation.screen.episode.isPlayRequestPending
import com.yy.myuko.shared.presentation.screen.episode.likeState
import com.yy.myuko.shared.presentation.screen.episode.playback
import com.yy.myuko.shared.presentation.screen.episode.recommendations
import com.yy.myuko.shared.presentation.screen.episode.selection
import com.yy.myuko.shared.presentation.screen.episode.videoDetailData
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHost
import com.yy.myuko.shared.presentation.screen.episode.component.rememberDanmakuInteractionAvailable
import com.yy.myuko.shared.presentation.screen.episode.component.toDanmakuType
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContent
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.HorizontalDanmakuReportPanel
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContent
import org.tallator.mediamp.MediampPlayer

/**
 * Stateless apart from the local panel and sheet flags, so callers must supply every piece of
 * screen data and every callback.
 */
@Composable
fun SharedTransitionScope.WideNormalLayout(
    animatedVisibilityScope: AnimatedVisibilityScope,
    state: EpisodeState,
    commentState: CommentState,
    playerCodes: List<String>,
    videoId: String,
    playerState: MediampPlayer,
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    danmakuInputAvailable: Boolean,
    danmakuHostState: DanmakuHostState,
    danmakuList: List<DanmakuUiModel>,
    isPlaybackStarted: Boolean,
    isPipSupported: Boolean,
    coverUrl: String?,
    onAction: (EpisodeAction) -> Unit,
    onCommentAction: (CommentAction) -> Unit,
    onBack: () -> Unit,
    onPortraitFullscreen: () -> Unit,
    onLandscapeFullscreen: () -> Unit,
    onStartPlayback: () -> Unit,
    onNavigateToEpisode: (String) -> Unit,
    onDownload: (Long, String) -> Unit,
    onNavigateToMemberCenter: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    onVipExchangeClick: () -> Unit,
    onModalLayerVisibilityChanged: (Boolean) -> Unit = {}
) {
    // Recomputed only when videoDetailData changes. It falls back to an empty map when there is no
    // detail data, so EpisodeContent never receives null.
    val playerNameMap = remember(state.videoDetailData) {
        state.videoDetailData?.playerCodeToName ?: emptyMap()
    }
    // Keyed on both the catalog and the active player code. The list is empty when either of them
    // is null, for example before the catalog has loaded.
    val episodes = remember(state.currentCatalog, state.activePlayerCode) {
        state.activePlayerCode?.let { activePlayerCode ->
            state.currentCatalog?.getEpisodes(activePlayerCode)
        } ?: emptyList()
    }
    // 更多设置面板及各区域弹层的可见状态
    var showMoreSettingsPanel by remember { mutableStateOf(false) }
    // Written only by the player's overlay visibility callback.
    var playerOverlayVisible by remember { mutableStateOf(false) }
    // Written only by EpisodeContent through onModalVisibilityChanged, so sheets opened in the
    // right column count toward the reported modal state.
    var contentSheetVisible by remember { mutableStateOf(false) }
    // Written only by MoreSettingsPanelHost's sheet visibility callback.
    var settingsSheetVisible by remember { mutableStateOf(false) }

    //播放器壳层统一使用的弹层状态。
    ReportEpisodeModalLayerVisibility(
        visible = playerOverlayVisible ||
            contentSheetVisible ||
            settingsSheetVisible,
        onVisibilityChanged = onModalLayerVisibilityChanged
    )

    // This flag gates the danmaku toggle below and is also passed to the content column and the
    // settings host. Its playback-start callback forwards the session key unchanged as
    // InternalMarkDanmakuPlaybackStarted.
    val danmakuInteractionAvailable = rememberDanmakuInteractionAvailable(
        state = state,
        playerState = playerState,
        onExternalPlaybackStarted = onMarkDanmakuPlaybackStarted@ { sessionKey ->
            onAction(EpisodeAction.InternalMarkDanmakuPlaybackStarted(sessionKey))
        }
    )

    // The box supplies maxWidth for sizing the right column. Because MoreSettingsPanelHost is a
    // later child, it draws on top of the Row.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Worked example for the right column: a 1200dp window gives 300dp, which is raised to
        // 340dp; 1600dp gives 400dp unchanged; 2000dp gives 500dp, which is capped at 460dp.
        val windowWidth = maxWidth

        // 使用系统画面安全区管理标题栏和内容区域
        Row(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(MyukoWindowInsets.systemBars)
        ) {
            // 左侧：播放器
            val onCenterToggle = danmakuInputPlaybackController::onPlaybackToggledByUser
            // Arguments are positional, so they must stay in the callee's parameter order when
            // that signature changes. The weight(1f) modifier lets the player fill the width left
            // after the fixed-width right column.
            NarrowNormalPlayerContent(
                animatedVisibilityScope,
                playerState,
                danmakuInputAvailable,
                danmakuHostState,
                danmakuList,
                state.danmaku.accountSession.isLoggedIn,
                isPlaybackStarted,
                state.isPlayRequestPending,
                isPipSupported,
                state.pip.autoEnterPreferred,
                ScreenMode.WideNormal,
                onAction,
                onCenterToggle,
                onBack,
                onPortraitFullscreen,
                onLandscapeFullscreen,
                onStartPlayback,
                { showMoreSettingsPanel = true },
                {
                    // 切换到下一个可用播放源，没有可切换的则提示
                    val nextPlayerCode = state.currentCatalog?.nextSwitchablePlayer(state.selection?.playerCode)
                    // The current selection's player code is passed as the starting point and may
                    // be null when nothing is selected. A non-null result means another source
                    // exists to move to.
                    if (nextPlayerCode != null) {
                        // Dispatches the same SelectPlayer action as choosing a source in the
                        // content column, so both paths go through one reducer path.
                        onAction(EpisodeAction.SelectPlayer(nextPlayerCode))
                    } else {
                        // When no other source is available, only a toast is shown and no action
                        // is dispatched.
                        Toaster.show("\u6ca1\u6709\u53ef\u5207\u6362\u7684\u5176\u4ed6\u64ad\u653e\u6e90")
                    }
                },
                onNavigateToFeedback,
                { danmakuId: String, danmakuText: String, canBlock: Boolean,
                  isOwn: Boolean, isAnonymous: Boolean ->
                    onAction(
                        EpisodeAction.OpenDanmakuReport(
                            danmakuId,
                            danmakuText,
                            canBlock,
                            isOwn,
                            isAnonymous,
                            state.danmaku.accountSession
                        )
                    )
                },
                {
                    // The report panel is driven entirely by danmakuReport state.
                    // OpenDanmakuReport shows it, and it animates out once the state stops being
                    // visible.
                    AnimatedVisibility(visible = state.danmakuReport.isVisible) {
                        // Every edit is sent as an action rather than kept locally, so the panel
                        // shows a change only after the state reflects it.
                        HorizontalDanmakuReportPanel(
                            state.danmakuReport.reason,
                            state.danmakuReport.detail,
                            state.danmakuReport.danmakuText,
                            state.danmakuReport.blockUser,
                            state.danmakuReport.canBlock,
                            state.danmakuReport.isSubmitting,
                            { reason -> onAction(EpisodeAction.SelectDanmakuReportReason(reason)) },
                            { detail -> onAction(EpisodeAction.ChangeDanmakuReportDetail(detail)) },
                            { blockUser -> onAction(EpisodeAction.ChangeDanmakuReportBlockUser(blockUser)) },
                            {
                                // Dismiss requests are dropped while a submission is in progress,
                                // so the panel cannot be closed from here mid-submit.
                                if (!state.danmakuReport.isSubmitting) {
                                    // Dismissal is left to the action handler, which is expected
                                    // to clear isVisible and hide the panel.
                                    onAction(EpisodeAction.DismissDanmakuReport)
                                }
                            },
                            { onAction(EpisodeAction.SubmitDanmakuReport) }
                        )
                    }
                },
                coverUrl,
                state.playback,
                state.continueWatchingPrompt?.positionMs ?: 0L,
                Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                state.canSwitchSource,
                { visible -> playerOverlayVisible = visible },
                false
            )

            // 右侧：详情内容，宽度取窗口宽度的 1/4，并限制在 340dp 到 460dp 之间
            EpisodeContent(
                Modifier.width((windowWidth * 0.25f).coerceIn(340.dp, 460.dp)),
                state.videoDetailData,
                state.currentCatalog,
                playerCodes,
                playerNameMap,
                state.selection?.playerCode ?: state.activePlayerCode,
                episodes,
                state.selection?.episodeNum ?: 1,
                state.likeState,
                state.favoriteState,
                state.isLocalOnlyVideo,
                state.recommendations,
                commentState.comments,
                commentState.totalCount,
                commentState.isLoadingMore,
                commentState.hasMore,
                commentState.sortBy,
                commentState,
                onCommentAction,
                danmakuInputAvailable,
                danmakuInteractionAvailable,
                { content, config ->
                    onAction(
                        EpisodeAction.SendDanmaku(
                            content = content,
                            type = config.position.toDanmakuType(),
                            color = config.color.toHexString()
                        )
                    )
                },
                danmakuInputPlaybackController,
                onBack,
                {
                    // When danmaku interaction is unavailable the toggle does nothing, and the
                    // danmaku on/off state stays untouched.
                    if (danmakuInteractionAvailable) {
                        // ToggleDanmaku carries no value, so the handler flips whatever the
                        // current setting is.
                        onAction(EpisodeAction.ToggleDanmaku)
                    }
                },
                { playerCode -> onAction(EpisodeAction.SelectPlayer(playerCode)) },
                { onAction(EpisodeAction.ToggleVideoLike) },
                onNavigateToFeedback,
                { onAction(EpisodeAction.ToggleFavorite) },
                { ep -> onAction(EpisodeAction.SelectEpisode(ep.episodeName, ep.episodeNum)) },
                { film -> onNavigateToEpisode(film.vodId) },
                {
                    // A download starts only when videoId parses as a Long: "123" calls
                    // onDownload(123, code), while "abc" gives null and nothing happens. A missing
                    // active player code is sent as an empty string.
                    videoId.toLongOrNull()?.let { id ->
                        onDownload(id, state.activePlayerCode ?: "")
                    }
                },
                { onAction(EpisodeAction.Share) },
                onVipExchangeClick,
                onModalVisibilityChanged = { visible -> contentSheetVisible = visible },
                isWideScreen = true
            )
        }

        // 设置 / 弹幕 / 选项等浮层由播放器控制区触发，布局层只负责注入状态和回调。
        // 浮层
        MoreSettingsPanelHost(
            showMoreSettingsPanel,
            state,
            playerState,
            danmakuInputPlaybackController,
            danmakuInteractionAvailable,
            playerCodes,
            onAction,
            { showMoreSettingsPanel = false },
            {
                // Uses the same parse-and-fallback rule as the content column's download, so both
                // entry points behave identically for non-numeric ids and missing player codes.
                videoId.toLongOrNull()?.let { id ->
                    onDownload(id, state.activePlayerCode ?: "")
                }
            },
            onNavigateToFeedback,
            { visible -> settingsSheetVisible = visible },
            true
        )
    }
}
