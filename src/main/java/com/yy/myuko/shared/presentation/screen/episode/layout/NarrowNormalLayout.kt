/*
 * Lays out the episode screen for the narrow, non-fullscreen mode. A black column holds a 16:9
 * player with a VIP banner beneath it, and the episode content area fills the remaining height
 * below. A settings panel host and a danmaku report sheet are drawn over both. State comes in
 * through EpisodeState and CommentState, and user input leaves only as EpisodeAction or
 * CommentAction values or through the navigation callbacks. The modal flags of the children are
 * kept locally and combined into one visibility report sent to the caller.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.util.toHexString
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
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
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuReportSheet
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContent
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContent
import com.yy.myuko.shared.presentation.screen.episode.widget.NewVipBanner
import org.tallator.mediamp.MediampPlayer

/**
 * Draws the screen from the given state and turns every child event into an action or callback.
 * The parent keeps ownership of the state; this composable holds only UI flags, the content offset
 * and the derived episode list.
 */
@Composable
fun SharedTransitionScope.NarrowNormalLayout(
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
    onNavigateToFeedback: () -> Unit,
    onWatchVipAd: () -> Unit,
    onVipExchangeClick: () -> Unit,
    onTagClick: (String) -> Unit,
    onModalLayerVisibilityChanged: (Boolean) -> Unit = {}
) {
    val videoDetail = state.videoDetailData
    // Recomputed only when videoDetail changes. A null detail gives an empty map, so
    // EpisodeContent always receives a map.
    val playerNameMap = remember(videoDetail) { videoDetail?.playerCodeToName ?: emptyMap() }
    // Kept so the content area's pixel position from onGloballyPositioned can be converted to dp.
    val density = LocalDensity.current
    // Stays at 0.dp until the content area is first laid out, then follows its measured top edge
    // on every layout pass.
    var contentScrollOffsetDp by remember { mutableStateOf(0.dp) }

    // The catalog and the active player code together decide which episode list is shown below.
    val currentCatalog = state.currentCatalog
    val currentCodeForEps = state.activePlayerCode

    // Rebuilt only when the catalog or the active code changes. A null code, a null catalog, or
    // getEpisodes returning null all end up as an empty list, so the content never receives null.
    val episodes = remember(
        currentCatalog,
        currentCodeForEps
    ) {
        if (currentCodeForEps != null && currentCatalog != null) {
            currentCatalog.getEpisodes(currentCodeForEps)
        } else {
            null
        } ?: emptyList()
    }

    // Set to true by the player's shortcuts button and back to false by the panel's dismiss
    // request. This flag is not part of the modal report; the panel reports its own modal layer
    // through settingsSheetVisible.
    var shortcutsPanelVisible by remember { mutableStateOf(false) }
    // The player overlay, the content sheets and the settings sheet each write one of these three
    // flags through their own visibility callback.
    var playerOverlayVisible by remember { mutableStateOf(false) }
    var contentSheetVisible by remember { mutableStateOf(false) }
    var settingsSheetVisible by remember { mutableStateOf(false) }

    // Any single open layer makes the report true. For example, overlay false, content sheet true
    // and settings false reports visible = true.
    ReportEpisodeModalLayerVisibility(
        visible = playerOverlayVisible || contentSheetVisible || settingsSheetVisible,
        onVisibilityChanged = onModalLayerVisibilityChanged
    )

    // Forwards the session key of an externally started playback as
    // InternalMarkDanmakuPlaybackStarted. The result gates danmaku toggling and is given to the
    // panel host as featureEnabled. It is separate from the danmakuInputAvailable parameter.
    val danmakuInteractionAvailable = rememberDanmakuInteractionAvailable(
        state = state,
        playerState = playerState,
        onExternalPlaybackStarted = { sessionKey ->
            onAction(EpisodeAction.InternalMarkDanmakuPlaybackStarted(sessionKey))
        }
    )

    // Padding by the status-bar insets keeps the player below the status bar while the column
    // fills the screen.
    Column(
        modifier = Modifier.fillMaxSize().windowInsetsPadding(MyukoWindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The black background shows behind the letterboxed player and the banner.
        Column(
            modifier = Modifier.background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )  {
            // 窄屏/普通模式：16:9 比例播放器
            NarrowNormalPlayerContent(
                animatedVisibilityScope = animatedVisibilityScope,
                playerState = playerState,
                danmakuInteraction = danmakuInputAvailable,
                danmakuHostState = danmakuHostState,
                danmakuList = danmakuList,
                isLoggedIn = state.danmaku.accountSession.isLoggedIn,
                isPlaybackStarted = isPlaybackStarted,
                isPlayRequestPending = state.isPlayRequestPending,
                isPipSupported = isPipSupported,
                pipAutoEnterPreferred = state.pip.autoEnterPreferred,
                mode = ScreenMode.NarrowNormal,
                onAction = onAction,
                onPlaybackToggledByUser = danmakuInputPlaybackController::onPlaybackToggledByUser,
                onBack = onBack,
                onPortraitFullscreen = onPortraitFullscreen,
                onLandscapeFullscreen = onLandscapeFullscreen,
                onStartPlayback = onStartPlayback,
                onShowShortcutsPanel = { shortcutsPanelVisible = true },
                onSwitchSource = {
                    // 切换到下一个可切换的播放器源
                    val nextPlayerCode = state.currentCatalog?.nextSwitchablePlayer(state.selection?.playerCode)
                    if (nextPlayerCode != null) {
                        // The next source is looked up from the current selection's player code.
                        // When the catalog is null or it returns no candidate, nextPlayerCode is
                        // null and the toast is shown instead.
                        onAction(EpisodeAction.SelectPlayer(playerCode = nextPlayerCode))
                    } else {
                        // No SelectPlayer action is dispatched on this path, so the current source
                        // stays selected.
                        Toaster.show("没有可切换的其他播放源")
                    }
                },
                onNavigateToFeedbacks = onNavigateToFeedback,
                onOpenDanmakuReport = { danmakuId, danmakuText, canBlock, isOwn, isAnonymous ->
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
                coverUrl = coverUrl,
                playback = state.playback,
                initialPositionMs = state.continueWatchingPrompt?.positionMs ?: 0L,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                canSwitchSource = state.canSwitchSource,
                onModalVisibilityChanged = { playerOverlayVisible = it }
            )
            // Placed inside the black column so that it sits directly under the player.
            NewVipBanner(onWatchVipAd)
        }

        // weight(1f) gives this area all the height left after the player column. Its measured top
        // offset is passed back in as contentScrollOffsetDp.
        EpisodeContent(
            modifier = Modifier.weight(1f).fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    contentScrollOffsetDp = with(density) {
                        // positionInRoot gives pixels. At a density of 2.0, for example, a top
                        // edge at y = 500 px is stored as 250 dp.
                        coordinates.positionInRoot().y.toDp()
                    }
                },
            videoDetail = videoDetail,
            catalog = currentCatalog,
            allPlayers = playerCodes,
            playerNameMap = playerNameMap,
            selectedPlayer = state.selection?.playerCode ?: state.activePlayerCode,
            episodes = episodes,
            selectedEpisode = state.selection?.episodeNum ?: 1,
            likeState = state.likeState,
            favoriteState = state.favoriteState,
            isLocalOnlyVideo = state.isLocalOnlyVideo,
            relatedContent = state.recommendations,
            comments = commentState.comments,
            commentCount = commentState.totalCount,
            isLoadingComments = commentState.isLoadingMore,
            hasMoreComments = commentState.hasMore,
            commentSortBy = commentState.sortBy,
            commentState = commentState,
            onCommentAction = onCommentAction,
            danmakuInputAvailable = danmakuInputAvailable,
            danmakuInteractionAvailable = danmakuInteractionAvailable,
            onSendDanmaku = { content, config ->
                onAction(
                    EpisodeAction.SendDanmaku(
                        content,
                        config.position.toDanmakuType(),
                        config.color.toHexString()
                    )
                )
            },
            danmakuInputPlaybackController = danmakuInputPlaybackController,
            onBack = onBack,
            onDanmakuTap = {
                if (danmakuInteractionAvailable) {
                    // A tap while danmaku interaction is unavailable is ignored, and no action is
                    // sent.
                    onAction(EpisodeAction.ToggleDanmaku)
                }
            },
            onPlayerSelected = { code -> onAction(EpisodeAction.SelectPlayer(playerCode = code)) },
            onLikeClick = { onAction(EpisodeAction.ToggleVideoLike) },
            onNavigateToFeedbacks = onNavigateToFeedback,
            onFavoriteClick = { onAction(EpisodeAction.ToggleFavorite) },
            onEpisodeSelected = { ep -> onAction(EpisodeAction.SelectEpisode(ep.episodeName, ep.episodeNum)) },
            onRelatedVideoClick = { film -> onNavigateToEpisode(film.vodId) },
            onDownloadClick = {
                val numericVideoId = videoId.toLongOrNull()
                if (numericVideoId != null) {
                    // A download is requested only when videoId parses as a Long; a non-numeric id
                    // such as "abc" does nothing. A null active player code is passed through
                    // orEmpty.
                    onDownload(numericVideoId, state.activePlayerCode.orEmpty())
                }
            },
            onShareClick = { onAction(EpisodeAction.Share) },
            onVipExchangeClick = onVipExchangeClick,
            onTagClick = onTagClick,
            onModalVisibilityChanged = { contentSheetVisible = it },
            contentScrollOffsetDp = contentScrollOffsetDp,
        )
    }

    // Drawn after the main column so that its panel layers above the player and the content. It
    // shares onAction with them, so panel choices travel the same path as the inline controls.
    MoreSettingsPanelHost(
        visible = shortcutsPanelVisible,
        state = state,
        playerState = playerState,
        danmakuInputPlaybackController = danmakuInputPlaybackController,
        featureEnabled = danmakuInteractionAvailable,
        playerCodes = playerCodes,
        onAction = onAction,
        onDismissRequest = { shortcutsPanelVisible = false },
        onDownload = {
            val numericVideoId = videoId.toLongOrNull()
            if (numericVideoId != null) {
                // Uses the same rule as the content area's download button: nothing happens unless
                // videoId is numeric.
                onDownload(numericVideoId, state.activePlayerCode.orEmpty())
            }
        },
        onFeedback = onNavigateToFeedback,
        onModalLayerVisibilityChanged = { settingsSheetVisible = it }
    )

    // Danmaku Report Bottom Sheet
    VerticalDanmakuReportSheet(
        reportState = state.danmakuReport,
        onAction = onAction
    )
}
