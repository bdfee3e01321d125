/*
 * Builds the episode screen's lower content: a tab bar over a horizontal pager with a detail page
 * and a comments page. Overlays are stacked in a Box above the pager: comment details, a report
 * sheet, a tap-catcher and the danmaku input bar. An episode-picker bottom sheet sits after the
 * Box. Comment interactions go out as CommentAction values through the one optional
 * onCommentAction callback, and the caller feeds the resulting CommentState back in. Episode-sheet
 * and detail-modal visibility are the only local state; together with the danmaku controller and
 * comment state they decide whether a modal layer is reported. mapMenuItemToCommentAction turns a
 * menu choice into an action for both the list and detail menus.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.yy.myuko.business.skins.ui.skinsBackground
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.MyukoModalBottomSheet
import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.ArrowDown
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenWidgets
import com.yy.myuko.shared.presentation.screen.episode.EpisodeTab
import com.yy.myuko.shared.presentation.screen.episode.FavoriteUiState
import com.yy.myuko.shared.presentation.screen.episode.LikeUiState
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentDetails
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentsPage
import com.yy.myuko.shared.presentation.screen.episode.comment.ReplyTargetContext
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBar
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContent
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.CommentReportPanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelSheet
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.latestEpisodeNum
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

import kotlinx.coroutines.launch

/**
 * danmakuInputPlaybackController is the only parameter without a default. Every other input can be
 * omitted, which gives an empty screen whose callbacks do nothing. Because onCommentAction is
 * nullable, every comment callback below uses a safe call and becomes a no-op when it is null.
 */
@Composable
fun EpisodeContent(
    modifier: Modifier = Modifier,
    videoDetail: VideoDetailUiModel? = null,
    catalog: PlayCatalogUiModel? = null,
    allPlayers: List<String> = emptyList(),
    playerNameMap: Map<String, String> = emptyMap(),
    selectedPlayer: String? = null,
    episodes: List<EpisodeUiItem> = emptyList(),
    selectedEpisode: Int = 1,
    likeState: LikeUiState = LikeUiState(),
    favoriteState: FavoriteUiState = FavoriteUiState(),
    isLocalOnlyVideo: Boolean = false,
    relatedContent: List<FilmUiModel> = emptyList(),
    comments: List<Comment> = emptyList(),
    commentCount: Int = 0,
    isLoadingComments: Boolean = false,
    hasMoreComments: Boolean = true,
    commentSortBy: CommentSortType = CommentSortType.HOT,
    commentState: CommentState = CommentState(),
    onCommentAction: ((CommentAction) -> Unit)? = null,
    danmakuInputAvailable: Boolean = true,
    danmakuInteractionAvailable: Boolean = true,
    onSendDanmaku: (String, DanmakuSendConfig) -> Unit = { _, _ -> },
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    onBack: () -> Unit = {},
    onDanmakuTap: () -> Unit = {},
    onPlayerSelected: (String) -> Unit = {},
    onLikeClick: () -> Unit = {},
    onNavigateToFeedbacks: () -> Unit = {},
    onFavoriteClick: () -> Unit = {},
    onEpisodeSelected: (EpisodeUiItem) -> Unit = {},
    onRelatedVideoClick: (FilmUiModel) -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onVipExchangeClick: () -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onModalVisibilityChanged: (Boolean) -> Unit = {},
    contentScrollOffsetDp: Dp = 0.dp,
    isWideScreen: Boolean = false
) {
    // The page background comes from skinsBackground: bgColorPage is the base color, cropped and
    // top-center aligned. The trailing lambda supplies the skin's secondaryPage background when
    // one exists.
    Column(
        modifier = modifier.skinsBackground(
            MyukoTheme.colorScheme.bgColorPage,
            ContentScale.Crop,
            Alignment.TopCenter
        ) { secondaryPage?.background },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This scope is used only to launch the animated pager scroll when a tab is tapped.
        val scope = rememberCoroutineScope()
        val tabs = EpisodeTab.entries
        // The page count equals the number of EpisodeTab entries, and page index i renders
        // tabs[i]. So the order of the enum entries is also the order of the pages.
        val pagerState = rememberPagerState { tabs.size }
        // Play-source panel items are rebuilt only when catalog, allPlayers or playerNameMap
        // change, not on every recomposition.
        val playSources = remember(catalog, allPlayers, playerNameMap) {
            buildPlaySourcePanelItems(catalog, allPlayers, playerNameMap)
        }
        val detailComment = commentState.detailComment
        // The focus counter is forced to 0 while the comment input is hidden, so a leftover count
        // cannot pull focus. It is later routed to only one consumer. For example, with the input
        // visible, a count of 3 and a detail comment open, the list receives 0 and CommentDetails
        // receives 3.
        val inputFocusRequestCount = if (commentState.isInputVisible) commentState.inputFocusRequestCount else 0L
        // The episode sheet's visibility is local state. It is set by the detail page's
        // episode-list callback and cleared on dismiss or on an episode pick.
        var isEpisodeSheetVisible by remember { mutableStateOf(false) }
        // The detail page reports its own modal state through a callback that writes this flag.
        // The flag only feeds the modal-layer check below.
        var isDetailModalVisible by remember { mutableStateOf(false) }

        // Any overlay shown above the page counts as a modal layer
        ReportEpisodeModalLayerVisibility(
            isDetailModalVisible || danmakuInputPlaybackController.isInputVisible || isEpisodeSheetVisible ||
                detailComment != null || commentState.isInputVisible ||
                commentState.menuVisibleCommentId != null || commentState.reportTargetComment != null,
            onModalVisibilityChanged
        )

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping a tab animates the pager to that page. The danmaku entry point opens the
                // input through the controller, while onDanmakuTap is passed through unchanged.
                TabBar(
                    pagerState.currentPage,
                    danmakuInputAvailable,
                    danmakuInteractionAvailable,
                    { index -> scope.launch { pagerState.animateScrollToPage(index) } },
                    danmakuInputPlaybackController::openInput,
                    onDanmakuTap,
                    commentCount = commentCount
                )
                // Pages are picked by enum value rather than by index, so the when stays
                // exhaustive over EpisodeTab.
                HorizontalPager(
                    state = pagerState
                ) { page ->
                    when (tabs[page]) {
                        EpisodeTab.Detail -> {
                            // The second argument is the selected player's display name: the
                            // mapped name when playerNameMap has one, otherwise the raw key, and
                            // null when no player is selected. For example, if selectedPlayer is
                            // "x1" and it is missing from the map, "x1" is shown.
                            VideoDetailPage(
                                videoDetail,
                                selectedPlayer?.let { playerNameMap[it] ?: it },
                                episodes,
                                selectedEpisode,
                                likeState,
                                favoriteState,
                                isLocalOnlyVideo,
                                relatedContent,
                                playSources,
                                selectedPlayer,
                                onPlayerSelected,
                                onTagClick,
                                onLikeClick,
                                onNavigateToFeedbacks,
                                onFavoriteClick,
                                onDownloadClick,
                                onShareClick,
                                { isEpisodeSheetVisible = true },
                                onEpisodeSelected,
                                onRelatedVideoClick,
                                onVipExchangeClick,
                                { isDetailModalVisible = it },
                                contentScrollOffsetDp,
                                isWideScreen
                            )
                        }
                        EpisodeTab.Comments -> {
                            // The list-level callbacks only wrap their arguments in CommentAction
                            // values. The list keeps no comment state of its own.
                            CommentsPage(
                                EpisodeScreenWidgets,
                                comments,
                                isLoadingComments,
                                commentState.isPullToRefresh,
                                commentState.isSortingComments,
                                hasMoreComments,
                                commentSortBy,
                                commentState.replyTargetContext,
                                { comment -> onCommentAction?.invoke(CommentAction.ShowDetail(comment)) },
                                {
                                    // Dispatches Refresh and always reports true back to
                                    // CommentsPage.
                                    onCommentAction?.invoke(CommentAction.Refresh)
                                    true
                                },
                                { comment ->
                                    if (commentState.detailComment != null) {
                                        // While a detail comment is open, replying from the list
                                        // opens that comment's detail instead of the input.
                                        onCommentAction?.invoke(CommentAction.ShowDetail(comment))
                                    } else {
                                        // A list-level comment is its own thread root. Its id
                                        // therefore fills the root, parent and reply-to comment
                                        // slots, and requestFocus asks the input to take focus.
                                        onCommentAction?.invoke(
                                            CommentAction.ShowInput(
                                                ReplyTargetContext(
                                                    comment.id,
                                                    comment.id,
                                                    comment.userId,
                                                    comment.name,
                                                    comment.id,
                                                    requestFocus = true
                                                )
                                            )
                                        )
                                    }
                                },
                                { onCommentAction?.invoke(CommentAction.LoadMore) },
                                { content -> onCommentAction?.invoke(CommentAction.PostComment(content)) },
                                { content, parentId, rootId, replyToUserId, replyToUserName, replyToCommentId ->
                                    onCommentAction?.invoke(
                                        CommentAction.PostReply(
                                            content,
                                            parentId,
                                            rootId,
                                            replyToUserId,
                                            replyToUserName,
                                            replyToCommentId
                                        )
                                    )
                                },
                                { commentId -> onCommentAction?.invoke(CommentAction.ToggleLike(commentId)) },
                                { sortBy -> onCommentAction?.invoke(CommentAction.ChangeSortBy(sortBy)) },
                                onCommentAction,
                                commentState.menuVisibleCommentId,
                                { commentId -> onCommentAction?.invoke(CommentAction.ShowMenu(commentId)) },
                                commentState.isMenuOwnedByCurrentUser,
                                commentState.canReportMenuTarget,
                                { menuItem ->
                                    commentState.menuTargetComment?.let { target ->
                                        val action = mapMenuItemToCommentAction(menuItem, target, null)
                                        // With a null root, REPLY uses the target comment's own id
                                        // as the root. The mapped action is dispatched first.
                                        onCommentAction?.invoke(action)
                                        // HideMenu follows every mapped item, so the menu closes
                                        // whatever was chosen. For a non-reportable REPORT, the
                                        // mapping already yields HideMenu, so it is sent twice.
                                        onCommentAction?.invoke(CommentAction.HideMenu)
                                    }
                                },
                                { onCommentAction?.invoke(CommentAction.HideMenu) },
                                if (detailComment == null) inputFocusRequestCount else 0L
                            )
                        }
                    }
                }
            }

            // CommentDetails is always composed, and its visibility follows detailComment != null.
            // When nothing is open, a placeholder Comment with empty text, zero date and zero
            // likes fills the required parameter.
            CommentDetails(
                EpisodeScreenWidgets,
                detailComment ?: Comment(name = "", date = 0L, comment = "", totalLikes = 0L),
                detailComment != null,
                commentState.replyTargetContext,
                { onCommentAction?.invoke(CommentAction.CloseDetail) },
                {},
                {},
                {},
                {},
                { comment ->
                    val id = comment.id.takeIf { it.isNotBlank() }
                    // Comments with a blank id are skipped, so ToggleLike is never sent with an
                    // empty id.
                    if (id != null) {
                        onCommentAction?.invoke(CommentAction.ToggleLike(id))
                    }
                },
                { comment ->
                    onCommentAction?.invoke(
                        CommentAction.ShowInput(
                            ReplyTargetContext(
                                detailComment?.id ?: comment.id,
                                comment.id,
                                comment.userId,
                                comment.name,
                                comment.id,
                                requestFocus = true
                            )
                        )
                    )
                },
                {},
                true,
                { content, parentId, rootId, replyToUserId, replyToUserName, replyToCommentId ->
                    onCommentAction?.invoke(
                        CommentAction.PostReply(
                            content,
                            parentId,
                            rootId,
                            replyToUserId,
                            replyToUserName,
                            replyToCommentId
                        )
                    )
                },
                commentState.replySortBy,
                { sortBy -> onCommentAction?.invoke(CommentAction.ChangeReplySortBy(sortBy)) },
                {
                    // Requests the page after the last loaded one. For example, a replyPageIndex
                    // of 2 requests page 3. The root id falls back to an empty string if no detail
                    // comment is set.
                    onCommentAction?.invoke(
                        CommentAction.LoadReplies(detailComment?.id ?: "", commentState.replyPageIndex + 1)
                    )
                },
                commentState.replyHasMore,
                commentState.isLoadingReplies,
                commentState.menuVisibleCommentId,
                { commentId -> onCommentAction?.invoke(CommentAction.ShowMenu(commentId)) },
                commentState.isMenuOwnedByCurrentUser,
                commentState.canReportMenuTarget,
                { menuItem ->
                    commentState.menuTargetComment?.let { target ->
                        val action = mapMenuItemToCommentAction(menuItem, target, detailComment?.id)
                        // Inside details, the open detail comment is passed as the root. A reply
                        // chosen from the menu therefore stays in that comment's thread, and when
                        // nothing is open the comment's own id is used.
                        onCommentAction?.invoke(action)
                        // As in the list, the menu is hidden after every mapped action.
                        onCommentAction?.invoke(CommentAction.HideMenu)
                    }
                },
                { onCommentAction?.invoke(CommentAction.HideMenu) },
                { onCommentAction?.invoke(CommentAction.DismissInputFocus) },
                if (detailComment == null) 0L else inputFocusRequestCount
            )

            // The report sheet exists only while reportTargetComment is non-null. Both closing the
            // sheet and cancelling in the panel send DismissReport, and the caller is expected to
            // clear the target.
            commentState.reportTargetComment?.let { target ->
                VerticalPanelSheet(
                    true,
                    { onCommentAction?.invoke(CommentAction.DismissReport) },
                    showDragHandle = true,
                    title = {}
                ) { _ ->
                    CommentReportPanel(
                        commentState.reportReason,
                        commentState.reportDescription,
                        target.comment,
                        commentState.reportBlockUser,
                        target.canBlock,
                        { onCommentAction?.invoke(CommentAction.UpdateReportReason(it)) },
                        { onCommentAction?.invoke(CommentAction.UpdateReportDescription(it)) },
                        { onCommentAction?.invoke(CommentAction.UpdateReportBlockUser(it)) },
                        { onCommentAction?.invoke(CommentAction.DismissReport) },
                        {
                            // A report submitted without a chosen reason falls back to
                            // ReportReason.Other. The Report action therefore always carries a
                            // reason, and it takes the whole target, not just target.comment.
                            val reason = commentState.reportReason ?: ReportReason.Other
                            val description = commentState.reportDescription
                            onCommentAction?.invoke(
                                CommentAction.Report(target, reason, description, commentState.reportBlockUser)
                            )
                        },
                        Modifier.fillMaxSize()
                    )
                }
            }

            // The full-size tap-catcher is placed before the input bar in the Box, so the bar
            // draws above it and keeps its own touches. The clickable has no indication, so a tap
            // closes the input without a ripple.
            if (danmakuInputPlaybackController.isInputVisible) {
                // Tapping outside the danmaku input closes it
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { danmakuInputPlaybackController.onInputClosed() }
                        )
                )
            }

            // On exit, the bar slides down by its own full height while fading. On enter, it only
            // fades in.
            androidx.compose.animation.AnimatedVisibility(
                visible = danmakuInputPlaybackController.isInputVisible,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
            ) {
                // Clearing after a send calls openInput, not onInputClosed, so the bar stays open.
                DanmakuInputBar(
                    onSendDanmaku = { text, config ->
                        onSendDanmaku(text, config)
                    },
                    onImeHidden = danmakuInputPlaybackController::onInputClosed,
                    onSent = danmakuInputPlaybackController::openInput
                )
            }
        }

        // The sheet lives outside the overlay Box, as the last child of the outer Column. Choosing
        // an episode hides the sheet before forwarding the selection. The status text is built
        // only when videoDetail is present, from the latest episode number in the list.
        EpisodeBottomSheet(
            visible = isEpisodeSheetVisible,
            selectedEpisode = selectedEpisode,
            episodes = episodes,
            episodeStatusText = videoDetail?.episodeStatusText(episodes.latestEpisodeNum()),
            fullWidth = isWideScreen,
            onDismiss = { isEpisodeSheetVisible = false },
            onEpisodeClick = { episode ->
                isEpisodeSheetVisible = false
                onEpisodeSelected(episode)
            }
        )
    }
}

/**
 * Nothing is composed while the sheet is hidden. Its remembered sheet state is therefore discarded
 * on close and recreated on each open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EpisodeBottomSheet(
    visible: Boolean,
    episodes: List<EpisodeUiItem>,
    selectedEpisode: Int,
    episodeStatusText: String? = null,
    fullWidth: Boolean = false,
    onDismiss: () -> Unit,
    onEpisodeClick: (EpisodeUiItem) -> Unit
) {
    if (visible == false) {
        return
    }

    // skipPartiallyExpanded makes the sheet open straight to its expanded state, without a
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetShape = MyukoTheme.shapes.medium
    val containerColor = MyukoTheme.colorScheme.bgColorPage
    val scrimColor = MyukoTheme.colorScheme.bgColorMask
    // When fullWidth is true, the sheet is capped at the library's default max width. Otherwise
    // Dp.Unspecified leaves it uncapped.
    val bottomSheetMaxWidth = if (fullWidth) {
        BottomSheetDefaults.SheetMaxWidth
    } else {
        Dp.Unspecified
    }

    // dragHandle is null, so the header's icon, a back gesture or a scrim tap are the ways to
    // dismiss, all routed to onDismiss.
    MyukoModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = bottomSheetMaxWidth,
        shape = sheetShape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = null
    ) {
        // The content takes 62% of the available height. The header keeps its natural size, and
        // the grid fills the rest through weight(1f).
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.62f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EpisodeSheetHeader(onDismiss = onDismiss)
            EpisodeGridContent(
                episodes,
                selectedEpisode,
                onEpisodeClick,
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = MyukoTheme.paddings.huge),
                statusText = episodeStatusText
            )
        }
    }
}

/**
 * A fixed header with a dismiss icon pinned to the start and a title centred across the full
 * width.
 */
@Composable
private fun EpisodeSheetHeader(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MyukoTheme.paddings.huge),
        contentAlignment = Alignment.Center
    ) {
        // The 16dp icon is clickable with no indication, so a tap calls onDismiss without a
        // ripple.
        Icon(
            imageVector = AppIcons.ArrowDown,
            contentDescription = "关闭",
            tint = MyukoTheme.colorScheme.textAndIconColorPrimary,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(16.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    onDismiss()
                }
        )
        SingleText(
            text = "选集",
            style = MyukoTheme.typography.bodyLarge
        )
    }
}

/**
 * The when is exhaustive over the four CommentMenuItem values. A null rootCommentId makes REPLY
 * treat the comment as its own thread root; otherwise the reply is attached under the given root.
 */
internal fun mapMenuItemToCommentAction(
    item: CommentMenuItem,
    comment: Comment,
    rootCommentId: String?
): CommentAction = when (item) {
    // The comment's id fills the parent and reply-to comment slots, so the reply addresses this
    // exact comment even when it sits inside another thread.
    CommentMenuItem.REPLY -> CommentAction.ShowInput(
        ReplyTargetContext(
            rootCommentId ?: comment.id,
            comment.id,
            comment.userId,
            comment.name,
            comment.id,
            requestFocus = true
        )
    )
    // COPY carries only the comment's text, not its id.
    CommentMenuItem.COPY -> CommentAction.CopyComment(comment.comment)
    // REPORT opens the report flow only for comments whose canReport is true. Otherwise it quietly
    // closes the menu.
    CommentMenuItem.REPORT -> if (comment.canReport) {
        CommentAction.ShowReport(comment)
    } else {
        CommentAction.HideMenu
    }
    // DELETE passes just the id. Whether the user may delete it is left to the caller's state,
    // such as isMenuOwnedByCurrentUser.
    CommentMenuItem.DELETE -> CommentAction.DeleteComment(comment.id)
}
