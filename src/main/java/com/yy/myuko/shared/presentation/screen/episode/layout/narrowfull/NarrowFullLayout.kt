/*
 * Shows an episode screen in portrait as a vertical feed. Each catalog episode gets its own page
 * and its own pooled player, and settling on a page sends a SelectEpisode action, so the selection
 * in EpisodeState follows the swipe and the selected index is recomputed from it. Two draggable
 * panels, one for episode selection and details and one for comments, slide over the feed. Their
 * coverage shrinks the page height through a custom layout modifier, so the video stays visible
 * above them. A single back handler, also used for taps outside the panels, closes the innermost
 * open layer first, and the comment input, placeholder bar and danmaku report sheet are stacked
 * above everything in the same box.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.platform.logger
import com.yy.myuko.core.ui.foundation.effect.OnPagerSettledEffect
import com.yy.myuko.core.ui.foundation.effect.SyncPagerIndexEffect
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.videoplayer.player.MediampPlayerPool
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.ReportEpisodeModalLayerVisibility
import com.yy.myuko.shared.presentation.screen.episode.activePlayerCode
import com.yy.myuko.shared.presentation.screen.episode.currentCatalog
import com.yy.myuko.shared.presentation.screen.episode.recommendations
import com.yy.myuko.shared.presentation.screen.episode.selection
import com.yy.myuko.shared.presentation.screen.episode.videoDetailData
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.comment.ReplyTargetContext
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponent
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputMode
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelContent
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuReportSheet
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodePanelContent
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodeTab

import org.tallator.mediamp.MediampPlayer

/**
 * Every debug trace below writes to this logger; the LaunchedEffect blocks that call it exist only
 * to emit one line each time their keys change.
 */
private val VerticalLayoutLogger = logger("VerticalPlayerDebug")

/**
 * Acquires the pooled player for an episode tag; it is acquired again when the tag or the player code changes.
 */
@Composable
fun rememberPagePlayer(
    pool: MediampPlayerPool,
    epTag: String,
    activePlayerCode: String?
): MediampPlayer {
    // Keyed on both values, so switching the player code causes a fresh acquire for the same
    // episode tag; while neither changes, recompositions reuse the same instance instead of asking
    // the pool again.
    return remember(epTag, activePlayerCode) {
        pool.acquire(epTag)
    }
}

/**
 * Vertical layout: episodes paged vertically, with episode and comment panels sliding over the page.
 */
@Composable
fun ShortDramaVerticalLayout(
    playerPool: MediampPlayerPool,
    activePlayer: MediampPlayer,
    danmakuInputPlaybackController: DanmakuInputPlaybackController,
    danmakuGlobalEnabled: Boolean = false,
    state: EpisodeState,
    commentState: CommentState = CommentState(),
    onCommentAction: (CommentAction) -> Unit = {},
    getDanmakuHostState: (String, Int) -> DanmakuHostState,
    onAction: (EpisodeAction) -> Unit,
    onBack: () -> Unit,
    onFilmClick: (String) -> Unit = {},
    requestLandscape: () -> Unit = {},
    requestPortrait: () -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onModalLayerVisibilityChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The list is empty when either the player code or the catalog is null, or when the catalog
    // returns no episodes for that code; it is rebuilt only when one of those two inputs changes.
    val episodes = remember(state.currentCatalog, state.activePlayerCode) {
        val pCode = state.activePlayerCode
        val catalog = state.currentCatalog
        val catalogEpisodes = if (pCode != null && catalog != null) {
            catalog.getEpisodes(pCode)
        } else null
        catalogEpisodes ?: emptyList()
    }
    // A match needs both name and number to agree. With no selection or no match the index falls
    // back to 0; for example, a selected episode 5 missing from a four-item list puts the feed on
    // page 0.
    val selectedIndex = remember(episodes, state.selection) {
        val index = episodes.indexOfFirst {
            it.episodeName == state.selection?.episodeName && it.episodeNum == state.selection?.episodeNum
        }
        if (index >= 0) index else 0
    }
    // This is the key under which the selected page's entry in preparedPages is looked up for
    // modal layer reporting.
    val selectedEpisodeTag = state.selection?.let {
        EpisodeViewModel.episodeTag(it.episodeName, it.episodeNum)
    }.orEmpty()
    // Holds episode tags of pages whose visibility callback last reported true; false removes the
    // entry instead of storing false, so the lookup below is effectively a membership test.
    val preparedPages = remember { mutableStateMapOf<String, Boolean>() }

    // Traces the layout inputs every time the episode count, selection, screen mode, preload flag
    // or active player changes.
    LaunchedEffect(
        episodes.size,
        selectedIndex,
        selectedEpisodeTag,
        state.screenMode,
        state.isPreloadEnabled,
        activePlayer
    ) {
        VerticalLayoutLogger.d {
            "layout_state episodes=${episodes.size} currentIndex=$selectedIndex selectedTag=$selectedEpisodeTag screenMode=${state.screenMode} preloadEnabled=${state.isPreloadEnabled} activePlayer=${activePlayer.hashCode()}"
        }
    }

    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val maxWidthPx = with(density) { maxWidth.toPx() }
        val maxHeightPx = with(density) { maxHeight.toPx() }
        val statusBarHeightPx = WindowInsets.statusBars.getTop(density).toFloat()

        // Panel coverage fractions are measured against this height, which excludes the status
        // bar, while page heights below start from the full maxHeightPx.
        val effectiveContainerHeight = maxHeightPx - statusBarHeightPx

        // The open or closed flags use rememberSaveable and survive configuration changes such as
        // an orientation request. The toolbar height and the chosen tab use plain remember and
        // reset.
        var isPanelVisiblePager by rememberSaveable { mutableStateOf(false) }
        var isCommentPanelVisible by rememberSaveable { mutableStateOf(false) }
        var isCommentInputExpanded by rememberSaveable { mutableStateOf(false) }
        var commentInputToolbarHeight by remember { mutableStateOf(0.0.dp) }
        var currentTab by remember { mutableStateOf(VerticalSelectEpisodeTab.Intro) }

        // Panel height that leaves a 16:9 video visible, but never less than 30% of the container
        val initialCoverage = (effectiveContainerHeight - 9f * maxWidthPx / 16f)
            .coerceAtLeast(0.3f * effectiveContainerHeight)
        // Worked example: width 1080, full height 2400, status bar 100, so the container is 2300;
        // 2300 - 9*1080/16 = 1692.5, which is above the 30% floor of 690. A change in either input
        // creates a new state object, which replaces the old one.
        val panelState = remember(initialCoverage, effectiveContainerHeight) {
            DraggablePanelState(initialCoverage, effectiveContainerHeight)
        }

        // The comment panel gets its own state object, so its drag position is independent of the
        // episode panel's even though both start from the same values.
        val commentPanelState = remember(initialCoverage, effectiveContainerHeight) {
            DraggablePanelState(initialCoverage, effectiveContainerHeight)
        }

        // Closes the innermost open layer; returns false when nothing was open
        val handleBack: () -> Boolean = {
            when {
                // Layers inside the comment panel (input, then report, then menu) are checked
                // before the panel itself, so one back press closes only the topmost of them.
                isCommentPanelVisible && commentState.isInputVisible -> {
                    onCommentAction(CommentAction.HideInput)
                    true
                }
                isCommentPanelVisible && commentState.reportTargetComment != null -> {
                    onCommentAction(CommentAction.DismissReport)
                    true
                }
                isCommentPanelVisible && commentState.menuVisibleCommentId != null -> {
                    onCommentAction(CommentAction.HideMenu)
                    true
                }
                // This also matches while the flag is already false but the panel state still
                // reports visible. It closes the flag again and clears any report and menu, so
                // none of them reappears on the next open.
                isCommentPanelVisible || commentPanelState.isVisible -> {
                    isCommentPanelVisible = false
                    onCommentAction(CommentAction.DismissReport)
                    onCommentAction(CommentAction.HideMenu)
                    true
                }
                // This branch comes after the comment branches, so with both panels open the
                // comment panel closes first and the episode panel needs a second press.
                isPanelVisiblePager || panelState.isVisible -> {
                    isPanelVisiblePager = false
                    true
                }
                else -> false
            }
        }

        // Both the saveable flags and the panel states are read inside derivedStateOf, so it
        // updates when any one of them changes. Keying remember on the state objects rebuilds it
        // when they are recreated.
        val isAnyPanelVisible by remember(panelState, commentPanelState) {
            derivedStateOf {
                isPanelVisiblePager || isCommentPanelVisible || panelState.isVisible || commentPanelState.isVisible
            }
        }

        // The modal layer counts as visible when any panel shows or when the currently selected
        // page has reported its own layer through preparedPages.
        ReportEpisodeModalLayerVisibility(
            isAnyPanelVisible || preparedPages[selectedEpisodeTag] == true,
            onModalLayerVisibilityChange
        )

        // The handler is enabled only while a panel is visible; otherwise back presses go to other
        // handlers. onBack runs only when handleBack finds nothing left to close.
        BackHandler(isAnyPanelVisible) {
            if (!handleBack()) onBack()
        }

        // Resolve Meta Data
        val currentEpisodeItem = state.selection
        // The selection's own player code takes priority over the screen-wide one.
        val currentActivePlayerCode = currentEpisodeItem?.playerCode ?: state.activePlayerCode
        // A missing selection or a number below 1 becomes 1.
        val currentEpisodeNum = currentEpisodeItem?.episodeNum?.coerceAtLeast(1) ?: 1
        // This is 0 when there is no player code, no catalog, or no episode list for that code.
        val totalEpisodes = currentActivePlayerCode?.let { playerCode ->
            state.currentCatalog?.getEpisodes(playerCode)?.size
        } ?: 0
        // Example: catalog 0, detail says 24, current 3 gives 24; catalog 0, no detail, current 7
        // gives 7; catalog 5 with current 8 is raised to 8 by the final floor.
        val resolvedTotalEpisodes = when {
            totalEpisodes > 0 -> totalEpisodes
            (state.videoDetailData?.totalEpisodes ?: 0) > 0 -> state.videoDetailData?.totalEpisodes ?: 1
            else -> currentEpisodeNum
        }.coerceAtLeast(currentEpisodeNum)

        // Shrinks the page height so the video stays above an open panel
        val contentModifier = Modifier
            .fillMaxWidth()
            .layout { measurable, constraints ->
                val targetCoverage = if (panelState.isVisible) panelState.screenCoverage else if (commentPanelState.isVisible) commentPanelState.screenCoverage else 0f
                // The episode panel's coverage wins when both panels are visible. Example: full
                // 2400, container 2300, coverage 0.5 gives 2400 - 1150 = 1250 px. Because the
                // panel state is read inside the layout block, changes in coverage trigger a new
                // measure pass.
                val targetHeight = (maxHeightPx - targetCoverage * effectiveContainerHeight).toInt()
                val minHeight = (maxHeightPx * 0.15f).toInt()
                // The result is floored at 15% of the full height (360 px for 2400) and capped by
                // the incoming maximum.
                val finalHeight = targetHeight.coerceIn(minHeight, constraints.maxHeight)

                // Equal min and max constraints force the child to exactly full width and the
                // computed height.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = constraints.maxWidth,
                        maxWidth = constraints.maxWidth,
                        minHeight = finalHeight,
                        maxHeight = finalHeight,
                    )
                )

                // Placing the page at the top means the height taken away comes off the bottom,
                // where the panels rise from.
                layout(constraints.maxWidth, finalHeight) {
                    placeable.place(0, 0)
                }
            }

        // Traces visibility and coverage of both panels whenever any of them or the container size
        // changes.
        LaunchedEffect(isAnyPanelVisible, panelState.screenCoverage, commentPanelState.screenCoverage, maxHeightPx, effectiveContainerHeight) {
            VerticalLayoutLogger.d {
                "panel_state anyPanelVisible=$isAnyPanelVisible episodePanelCoverage=${panelState.screenCoverage} commentPanelCoverage=${commentPanelState.screenCoverage} maxHeightPx=$maxHeightPx containerHeightPx=$effectiveContainerHeight"
            }
        }

        // Feeds with zero or one episode skip the pager and render a single page directly.
        if (episodes.size <= 1) {
            // With an empty list, selectedIndex is 0, getOrNull gives null, and the page has no
            // item or tag.
            val currentItem = episodes.getOrNull(selectedIndex)
            val activeTag = currentItem?.let {
                EpisodeViewModel.episodeTag(it.episodeName, it.episodeNum)
            }
            val hasActiveTag = activeTag != null

            // Without a tag there is nothing to acquire from the pool, so the externally supplied
            // active player is used instead.
            val pagePlayer = if (activeTag != null) {
                rememberPagePlayer(playerPool, activeTag, state.activePlayerCode)
            } else activePlayer

            LaunchedEffect(activeTag, hasActiveTag, pagePlayer, activePlayer) {
                VerticalLayoutLogger.d {
                    "single_page tag=$activeTag hasTag=$hasActiveTag pagePlayer=${pagePlayer.hashCode()} activePlayer=${activePlayer.hashCode()}"
                }
            }

            // With no item, the host state is requested with fallback name and episode number
            // values.
            val sessionForEpisode = getDanmakuHostState(
                currentItem?.episodeName ?: "",
                currentItem?.episodeNum ?: 0
            )
            // The two booleans after danmakuGlobalEnabled sit in the same positions as isSelected
            // and isAdjacent in the pager branch, so this single page counts as selected and not
            // preloading. Unlike the pager pages, this page receives contentModifier directly.
            VerticalPlayerContent(
                pagePlayer,
                danmakuInputPlaybackController,
                state,
                sessionForEpisode,
                onAction,
                onBack,
                danmakuGlobalEnabled,
                true,
                false,
                currentItem,
                !isAnyPanelVisible,
                commentState.totalCount,
                handleBack,
                { tab ->
                    currentTab = tab
                    // The tab is set before the panel opens, so the panel appears on the tab the
                    // page asked for.
                    isPanelVisiblePager = true
                },
                { isCommentPanelVisible = true },
                { danmakuId, danmakuText, canBlock, isOwn, isAnonymous ->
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
                requestLandscape,
                requestPortrait,
                { visible ->
                    val key = activeTag ?: ""
                    // The entry for this page is added or removed according to what the page
                    // reports.
                    if (visible) {
                        preparedPages[key] = true
                    } else {
                        preparedPages.remove(key)
                    }
                },
                contentModifier
            )
        } else {
            // initialPage is used only when the state is first created; later selection changes
            // reach the pager through the sync effect. The page count lambda always reads the
            // current list size.
            val pagerState = rememberPagerState(
                initialPage = selectedIndex,
                pageCount = { episodes.size }
            )

            // Track and sync page index
            SyncPagerIndexEffect(pagerState, selectedIndex)
            // A settled page becomes a SelectEpisode action, which updates state.selection and
            // therefore selectedIndex. getOrNull drops a page index that no longer exists in the
            // list.
            OnPagerSettledEffect(pagerState, selectedIndex) { newPage ->
                val settledEpisode = episodes.getOrNull(newPage) ?: return@OnPagerSettledEffect
                onAction(EpisodeAction.SelectEpisode(settledEpisode.episodeName, settledEpisode.episodeNum))
            }

            // With preload on, one extra page on each side stays composed, so its player is
            // acquired before the user swipes to it. Swiping is disabled while any panel is open.
            VerticalPager(
                state = pagerState,
                modifier = contentModifier,
                beyondViewportPageCount = if (state.isPreloadEnabled) 1 else 0,
                userScrollEnabled = !isAnyPanelVisible
            ) { page ->
                val episodeItem = episodes[page]
                // Selection is compared against the index derived from state, not the pager's
                // current page, so a page becomes selected only after the SelectEpisode round trip
                // completes.
                val isSelected = page == selectedIndex

                val tag = EpisodeViewModel.episodeTag(episodeItem.episodeName, episodeItem.episodeNum)
                // Every composed page that is not selected counts as adjacent while preload is
                // enabled.
                val isAdjacent = !isSelected && state.isPreloadEnabled

                // Each page acquires its own player from the pool under its episode tag, so
                // neighbours kept alive by preload have separate instances.
                val pagePlayer = rememberPagePlayer(playerPool, tag, state.activePlayerCode)

                LaunchedEffect(page, tag, isSelected, isAdjacent, pagePlayer, activePlayer) {
                    VerticalLayoutLogger.d {
                        "page_state page=$page tag=$tag selected=$isSelected currentIndex=$selectedIndex preload=$isAdjacent pagePlayer=${pagePlayer.hashCode()} activePlayer=${activePlayer.hashCode()}"
                    }
                }

                val playableDanmakuSession = getDanmakuHostState(
                    episodeItem.episodeName,
                    episodeItem.episodeNum
                )
                // No modifier is passed here because the pager itself carries contentModifier and
                // sizes every page.
                VerticalPlayerContent(
                    pagePlayer,
                    danmakuInputPlaybackController,
                    state,
                    playableDanmakuSession,
                    onAction,
                    onBack,
                    danmakuGlobalEnabled,
                    isSelected,
                    isAdjacent,
                    episodeItem,
                    !isAnyPanelVisible,
                    commentState.totalCount,
                    handleBack,
                    { tab ->
                        currentTab = tab
                        isPanelVisiblePager = true
                    },
                    { isCommentPanelVisible = true },
                    { danmakuId, danmakuText, canBlock, isOwn, isAnonymous ->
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
                    requestLandscape,
                    requestPortrait,
                    { visible ->
                        if (visible) {
                            // Entries are keyed by this page's tag, but only the selected tag is
                            // looked up when reporting the modal layer, so preloaded pages do not
                            // affect it.
                            preparedPages[tag] = true
                        } else {
                            preparedPages.remove(tag)
                        }
                    }
                )
            }
        }

        // Episode Selector Sheet
        DraggablePanel(
            isPanelVisiblePager,
            panelState,
            { isPanelVisiblePager = false },
            MyukoTheme.colorScheme.bgColorSecondaryPage.compositeOver(MyukoTheme.colorScheme.bgColorPage),
            onClickOutside = handleBack
        ) { hidePanel, dragAreaModifier ->
            VerticalSelectEpisodePanelContent(
                episodes,
                currentEpisodeNum,
                state.videoDetailData?.title ?: "",
                state.videoDetailData?.coverUrl,
                state.videoDetailData?.description ?: "",
                state.videoDetailData?.tags ?: emptyList(),
                state.videoDetailData?.director ?: "",
                state.videoDetailData?.actors ?: "",
                state.videoDetailData?.formattedScore ?: "",
                state.videoDetailData?.scoreValue ?: 0f,
                resolvedTotalEpisodes,
                state.videoDetailData?.metaText,
                state.videoDetailData?.episodeStatusText(resolvedTotalEpisodes),
                state.recommendations,
                { tagName ->
                    hidePanel { onTagClick(tagName) }
                },
                { episode ->
                    hidePanel { onAction(EpisodeAction.SelectEpisode(episode.episodeName, episode.episodeNum)) }
                },
                { film ->
                    hidePanel { onFilmClick(film.vodId) }
                },
                Modifier.weight(1f),
                currentTab,
                dragAreaModifier
            )
        }

        // Comment Panel
        DraggablePanel(
            isCommentPanelVisible,
            commentPanelState,
            {
                // Dismissing the panel also clears any open comment report so it does not reappear
                // when the panel reopens.
                isCommentPanelVisible = false
                onCommentAction(CommentAction.DismissReport)
            },
            MyukoTheme.colorScheme.bgColorSecondaryPage.compositeOver(MyukoTheme.colorScheme.bgColorPage),
            clickOutsideToDismiss = false,
            onClickOutside = handleBack
        ) { hidePanel, dragAreaModifier ->
            val contentPadding = if (isCommentPanelVisible && !commentState.isInputVisible) commentInputToolbarHeight else 0.dp
            // Bottom padding equal to the placeholder bar's height is reserved only while that bar
            // can show (panel open, input hidden), so the last comments are not hidden behind it.
            VerticalCommentPanelContent(
                commentState,
                { hidePanel {} },
                Modifier.weight(1f),
                onCommentAction,
                dragAreaModifier,
                contentPadding
            )
        }

        // This layer is shown only while the comment panel is open and an input has been
        // requested. The expanded flag lives in saveable state above, so it survives recreation.
        FullScreenCommentInputLayer(
            visible = isCommentPanelVisible && commentState.isInputVisible,
            replyTargetContext = commentState.replyTargetContext,
            isExpanded = isCommentInputExpanded,
            onExpandedChange = { isCommentInputExpanded = it },
            onCommentAction = onCommentAction
        )

        // The placeholder bar is hidden while the input or a comment report is showing; it slides
        // in and out by half its own height.
        AnimatedVisibility(
            visible = isCommentPanelVisible && !commentState.isInputVisible && commentState.reportTargetComment == null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 })
        ) {
            // The measured height flows back into commentInputToolbarHeight, which sets the
            // panel's content padding. A tap opens the input with the current reply target.
            CommentInputPlaceholder(
                onClick = { onCommentAction(CommentAction.ShowInput(commentState.replyTargetContext)) },
                onHeightChanged = { commentInputToolbarHeight = it },
                modifier = Modifier
                    .background(MyukoTheme.colorScheme.bgColorPage)
                    .navigationBarsPadding()
            )
        }

        // The danmaku report sheet is driven entirely by state.danmakuReport and reports its
        // choices through onAction.
        VerticalDanmakuReportSheet(state.danmakuReport, onAction)
    }
}

/**
 * Declared on BoxScope so the input can be aligned to the bottom of the screen's root box. A
 * full-size tap catcher sits behind the input, so a tap outside it hides the input.
 */
@Composable
fun BoxScope.FullScreenCommentInputLayer(
    visible: Boolean,
    replyTargetContext: ReplyTargetContext?,
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onCommentAction: (CommentAction) -> Unit
) {
    // The tap catcher is outside AnimatedVisibility, so it disappears at once when visibility
    // drops while the input is still fading out. A null indication draws no ripple.
    if (visible) {
        // Transparent layer that hides the input when tapping outside of it
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCommentAction(CommentAction.HideInput) }
                )
        )
    }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The input is composed after the tap catcher, so it sits on top and keeps its own taps.
        CommentInputComponent(
            CommentInputMode.FullScreen,
            replyTargetContext?.replyToUserName,
            { text ->
                if (replyTargetContext != null) {
                    // A reply target present at submit time turns the text into a reply carrying
                    // its parent, root and target ids.
                    onCommentAction(
                        CommentAction.PostReply(
                            text,
                            replyTargetContext.parentId,
                            replyTargetContext.rootId,
                            replyTargetContext.replyToUserId,
                            replyTargetContext.replyToUserName,
                            replyTargetContext.replyToCommentId
                        )
                    )
                } else {
                    // Without a reply target the text is posted as a top-level comment.
                    onCommentAction(CommentAction.PostComment(text))
                }
                // The input hides after either kind of post, no matter which branch ran.
                onCommentAction(CommentAction.HideInput)
            },
            { onCommentAction(CommentAction.HideInput) },
            isExpanded = isExpanded,
            onExpandedChange = onExpandedChange
        )
    }
}

/**
 * Modifier order matters here. Size is measured before the padding, so the reported height
 * includes the outer padding and the caller's navigation-bar padding. The click area also covers
 * the padding, while clip and background come after it, so the pill is drawn inset.
 */
@Composable
private fun CommentInputPlaceholder(
    onClick: () -> Unit,
    onHeightChanged: ((Dp) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val colorScheme = MyukoTheme.colorScheme
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { size ->
                onHeightChanged?.invoke(with(density) { size.height.toDp() })
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(
                horizontal = MyukoTheme.paddings.huge,
                vertical = MyukoTheme.paddings.mediumLarge
            )
            .clip(MyukoTheme.shapes.full)
            .background(colorScheme.bgColorSecondaryContainer),
        contentAlignment = Alignment.CenterStart
    ) {
        // The inner padding sets the size of the pill around the hint text, while the Box's outer
        // padding spaces the pill from the screen edges.
        Text(
            text = "\u4f60\u4e5f\u6765\u53d1\u4e00\u6761\u6709\u8da3\u7684\u8bc4\u8bba\u5427\uff5e",
            modifier = Modifier.padding(
                horizontal = MyukoTheme.paddings.huge,
                vertical = MyukoTheme.paddings.medium
            ),
            color = colorScheme.textAndIconColorAverage,
            style = MyukoTheme.typography.bodyMedium
        )
    }
}
