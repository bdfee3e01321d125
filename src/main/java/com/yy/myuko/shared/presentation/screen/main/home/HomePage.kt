/*
 * Renders the home screen: a server-driven layout fed by HomeViewModel state, plus a floating
 * column with a VIP redeem cell and a "continue watching" card, and a notice dialog. HomePage
 * wires everything together: it collects state and side effects, forwards router events and
 * actions to the view model, and binds state into DynamicLayout. The continue-watching card holds
 * back until the splash overlay is finished, no notice dialog is showing and the notice
 * presentation is complete. A 5-second countdown, drawn as an arc around the card's close icon,
 * dismisses the card through the same path as tapping close.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.feature.dynamiclayout.DynamicLayout
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.support.BindsValue
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import com.yy.myuko.shared.presentation.app.LocalOverlayCompleted
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.CloseCircle1
import com.yy.myuko.shared.presentation.screen.main.MainScreenWidgets
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialog
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDismissReason
import com.yy.myuko.shared.presentation.screen.main.home.component.vip.VipRedeemCell
import com.yy.myuko.shared.presentation.widget.SmallButton
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.delay

/**
 * Length of the auto-dismiss countdown; for example, 2 s after it starts the remaining fraction is
 * 1 - 2/5 = 0.6.
 */
internal val CONTINUE_WATCHING_DISPLAY_DURATION = 5.seconds

/**
 * Hard-coded ContinueWatchingItem built from positional constructor arguments, so the values
 * follow the constructor's parameter order.
 */
internal val fakeContinueWatchingItem = ContinueWatchingItem(
    "1",
    "间谍教室",
    "",
    "main",
    3,
    "第 3 集",
    30000L,
    120000L,
)

/**
 * Stacks the VIP redeem cell above the continue-watching card, right-aligned, and turns the cell's
 * generic callbacks into the two specific VIP callbacks.
 */
@Composable
private fun HomeFloatingOverlays(
    modifier: Modifier = Modifier,
    vipClosed: Boolean,
    item: ContinueWatchingItem?,
    visible: Boolean,
    onVipRedeem: () -> Unit,
    onCloseVipRedeem: () -> Unit,
    onItemClick: (ContinueWatchingItem) -> Unit,
    onCloseContinueWatching: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        horizontalAlignment = Alignment.End,
    ) {
        // The second lambda passes on only VipRedeemClicked events and the third only
        // CloseVipRedeem actions; any other event or action is ignored here.
        VipRedeemCell(
            {},
            { event ->
                if (event is HomeUiEvent.VipRedeemClicked) onVipRedeem()
            },
            { action ->
                if (action is HomeAction.CloseVipRedeem) onCloseVipRedeem()
            },
            vipClosed,
        )
        ContinueWatchingFloatingCard(
            modifier = Modifier.fillMaxWidth(),
            item = item,
            visible = visible,
            onItemClick = onItemClick,
            onClose = onCloseContinueWatching,
        )
    }
}

/**
 * Shows one continue-watching item in an animated card with a countdown close button, cover,
 * title, playback bar and a resume button; both close and countdown expiry call onClose.
 */
@Composable
internal fun ContinueWatchingFloatingCard(
    modifier: Modifier = Modifier,
    item: ContinueWatchingItem?,
    visible: Boolean,
    onItemClick: (ContinueWatchingItem) -> Unit,
    onClose: () -> Unit,
) {
    // Keeps the last non-null item so the card can still be shown while animating out.
    var retainedItem by remember { mutableStateOf(item) }
    // Runs after composition, so a new non-null item reaches retainedItem on the next
    // recomposition; a null item is ignored so the last one stays available for the exit
    // animation.
    LaunchedEffect(item) {
        if (item != null) retainedItem = item
    }
    // When the caller drops item to null, visibility is governed by visible alone while
    // retainedItem still has content to fade out.
    val shouldShow = visible && retainedItem != null
    // Both enter and exit slide by half the card's height, combined with a fade.
    AnimatedVisibility(
        visible = shouldShow,
        modifier = modifier,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
    ) {
        // Null only if no item has ever been supplied, in which case nothing is drawn.
        val displayItem = retainedItem ?: return@AnimatedVisibility
        // Keyed by the displayed item, so switching to a different item restarts the countdown at
        // full.
        val progress = rememberContinueWatchingCountdownProgress(
            itemKey = displayItem,
            visible = visible,
            onFinished = onClose,
        )
        // The card is capped at 343dp wide and centred when the available width is larger.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Card(
                modifier = Modifier.widthIn(max = 343.dp).fillMaxWidth(),
                shape = MyukoTheme.shapes.mediumSmall,
                colors = CardDefaults.cardColors(containerColor = MyukoTheme.colorScheme.bgColorPage),
                elevation = CardDefaults.cardElevation(defaultElevation = MyukoTheme.paddings.medium),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
                    horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Reaching zero progress calls the same onClose as a tap on this button.
                    ContinueWatchingCloseButton(progress = progress, onClick = onClose)
                    // A width of 35dp with a 35:46 ratio gives a 46dp-tall cover slot whose
                    // background stays visible when no image is loaded.
                    Box(
                        modifier = Modifier
                            .width(35.dp)
                            .aspectRatio(35f / 46f)
                            .clip(MyukoTheme.shapes.small)
                            .background(MyukoTheme.colorScheme.bgColorSecondaryContainer),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Skips image loading for a blank URL and in inspection mode, which leaves
                        // the placeholder background.
                        if (displayItem.coverUrl.isNotBlank() && !LocalInspectionMode.current) {
                            AsyncImage(
                                model = displayItem.coverUrl,
                                contentDescription = displayItem.videoTitle,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Truncated to a single line with an ellipsis so long titles don't push
                        // the resume button away.
                        Text(
                            text = "继续观看《${displayItem.videoTitle}》",
                            color = MyukoTheme.colorScheme.textAndIconColorPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MyukoTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                        // Track for the playback bar; the inner box fills the played fraction of
                        // it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MyukoTheme.paddings.extraSmall / 2)
                                .clip(MyukoTheme.shapes.full)
                                .background(MyukoTheme.colorScheme.componentBorder),
                        ) {
                            // The fraction is clamped to 0..1, so 0.25 fills a quarter of the
                            // track and out-of-range values can't overflow or go negative.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(displayItem.playProgress.coerceIn(0f, 1f))
                                    .height(MyukoTheme.paddings.extraSmall / 2)
                                    .background(MyukoTheme.colorScheme.brandColor),
                            )
                        }
                    }
                    // Resumes the item currently displayed, which may be the retained one during
                    // the exit animation.
                    SmallButton(
                        shape = MyukoTheme.shapes.small,
                        contentPadding = PaddingValues(
                            vertical = MyukoTheme.paddings.small,
                            horizontal = MyukoTheme.paddings.large,
                        ),
                        onClick = { onItemClick(displayItem) },
                        content = { Text("继续") },
                    )
                }
            }
        }
    }
}

/**
 * A 16dp tappable close icon with no ripple, overlaid by a brand-colour arc whose length tracks
 * the countdown progress.
 */
@Composable
private fun ContinueWatchingCloseButton(
    progress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the draw block below uses a plain colour value.
    val brandColor = MyukoTheme.colorScheme.brandColor
    Box(
        modifier = modifier
            .size(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            imageVector = AppIcons.CloseCircle1,
            contentDescription = "关闭",
            modifier = Modifier.fillMaxSize(),
            tint = MyukoTheme.colorScheme.textAndIconColorDisabled,
        )
        // Painted after the icon, so the arc lies on top of it.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokeWidthPx = 1.dp.toPx()
            // Insets the arc by 1dp on each side, so a 16dp box gives a 14dp arc, leaving room for
            // the stroke inside the bounds.
            val inset = strokeWidthPx
            // Starts at 12 o'clock; progress 1 draws a full ring and progress 0.5 a 180° arc, so
            // the ring shrinks as time runs out.
            drawArc(
                color = brandColor,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = Offset(inset, inset),
                size = Size(size.width - inset * 2, size.height - inset * 2),
                style = Stroke(width = 1.2.dp.toPx(), cap = StrokeCap.Round),
            )
        }
    }
}

/**
 * Counts down from 1 to 0 over [CONTINUE_WATCHING_DISPLAY_DURATION] while [visible],
 * restarting for each [itemKey], then calls [onFinished].
 */
@Composable
fun rememberContinueWatchingCountdownProgress(
    itemKey: Any,
    visible: Boolean,
    onFinished: () -> Unit,
): Float {
    // Lets the running loop call the latest callback without restarting the effect when the lambda
    // changes.
    val currentOnFinished by rememberUpdatedState(onFinished)
    // Resets to full whenever the key changes; it is not reset when visibility toggles.
    var progress by remember(itemKey) { mutableFloatStateOf(1f) }
    // Restarts on a key or visibility change; if it is cancelled before finishing, onFinished is
    // never called.
    LaunchedEffect(itemKey, visible) {
        // Hidden: the value stays where it stopped, and a later show starts timing again from a
        // fresh mark.
        if (!visible) return@LaunchedEffect
        val start = TimeSource.Monotonic.markNow()
        while (true) {
            // Elapsed time divided by the duration gives the fraction used; at 1.25 s this is 1 -
            // 0.25 = 0.75.
            val remaining = 1f - (start.elapsedNow() / CONTINUE_WATCHING_DISPLAY_DURATION).toFloat()
            if (remaining <= 0f) break
            progress = remaining
            // Updates about every 16 ms, close to one frame.
            delay(16)
        }
        // Forces an exact 0 because the loop leaves before writing a value at or below zero.
        progress = 0f
        currentOnFinished()
    }
    return progress
}

/**
 * Entry composable for the home tab, turning view-model state and router events into layout,
 * overlays, dialog and navigation callbacks.
 */
@Composable
fun MainScreenWidgets.HomePage(
    bottomPadding: Dp = 0.dp,
    navPadding: Dp = 0.dp,
    toAllFilms: (String) -> Unit = {},
    toCalendar: () -> Unit = {},
    toNoticeList: () -> Unit = {},
    toSearch: () -> Unit = {},
    toHistory: () -> Unit = {},
    toCacheList: () -> Unit = {},
    toMemberCenter: () -> Unit = {},
    toEpisodePlay: (videoId: String, episodeNum: Int?, playerCode: String?) -> Unit
) {
    // Created through the view-model store, so the same HomeViewModel survives recomposition.
    val viewModel: HomeViewModel = viewModel { HomeViewModel() }
    val currentState = viewModel.stateCollectAsStateWithLifecycle()
    val state by currentState
    val toaster = LocalToaster.current
    // Each side effect is shown as a toast with its message.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect -> toaster.show(effect.message) }
    }
    val splashOverlayCompleted = LocalOverlayCompleted.current
    // All four conditions must hold; any one failing hides both the card and its countdown.
    val canShowFloatingOverlays = state.continueWatchingItem != null &&
            splashOverlayCompleted &&
            !state.showNoticeDialog &&
            state.isNoticePresentationCompleted
    val eventRouter = remember { EventRouter() }
    // Marks the screen active while this composable is in the composition and inactive when it
    // leaves.
    DisposableEffect(Unit) {
        viewModel.invoke(HomeAction.ChangeScreenActive(true))
        onDispose {
            viewModel.invoke(HomeAction.ChangeScreenActive(false))
        }
    }
    // Fires again each time the flag changes back to true.
    LaunchedEffect(splashOverlayCompleted) {
        if (splashOverlayCompleted) viewModel.invoke(HomeAction.SplashOverlayCompleted)
    }
    // The collector is built once and keeps the callbacks and toaster from the first composition;
    // it receives the State holder, so it still reads later state.
    LaunchedEffect(Unit) {
        eventRouter.events.collect(
            HomeEventCollector(
                toAllFilms, toCalendar, toHistory, toCacheList, toSearch, toEpisodePlay,
                toaster, toMemberCenter, currentState,
            )
        )
    }
    // Router actions go straight to the view model.
    LaunchedEffect(eventRouter) {
        eventRouter.collectHomeActions { action -> viewModel.invoke(action) }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Remembered once and rewritten on every recomposition, so the layout always sees the
        // current state and nav padding.
        val bindsValue = remember { BindsValue() }
        with(bindsValue) {
            set(HomeState::class.qualifiedName ?: HomeState::class.toString(), state)
            "navPadding" infixSet PaddingValues(bottom = navPadding)
        }
        // Renders the server-driven home content from the bound values and sends its events into
        // eventRouter.
        DynamicLayout(
            node = homeScreenComponentNode,
            registry = homePageComponentRegistry,
            bindsValue = bindsValue,
            eventRouter = eventRouter,
        )
        // Drawn after the layout, so it sits above it at the bottom; padding is applied in order:
        // horizontal theme padding, horizontal navigation-bar insets, then the caller's bottom
        // padding.
        HomeFloatingOverlays(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = MyukoTheme.paddings.large)
                .windowInsetsPadding(MyukoWindowInsets.forNavigationBar().only(WindowInsetsSides.Horizontal))
                .padding(bottom = bottomPadding),
            vipClosed = state.vipClosed,
            item = state.continueWatchingItem,
            visible = canShowFloatingOverlays,
            onVipRedeem = toMemberCenter,
            onCloseVipRedeem = { viewModel.invoke(HomeAction.CloseVipRedeem) },
            onItemClick = {
                toEpisodePlay(it.videoId, it.episodeNum, it.playerCode)
                viewModel.invoke(HomeAction.DismissContinueWatching)
            },
            onCloseContinueWatching = { viewModel.invoke(HomeAction.DismissContinueWatching) },
        )
    }
    // Shown only once the splash overlay is complete; a null notice result becomes an empty list.
    NoticeDialog(
        state.showNoticeDialog && splashOverlayCompleted,
        state.noticeListResult?.notices.orEmpty(),
        { toNoticeList() },
        { viewModel.invoke(HomeAction.CloseNotice) },
        { reason ->
            when (reason) {
                // A plain dismissal reports the notice presentation as finished.
                NoticeDismissReason.Dismiss -> {
                    viewModel.invoke(HomeAction.NoticePresentationCompleted)
                }

                // The "More" path reports its own checkpoint action instead.
                NoticeDismissReason.More -> {
                    viewModel.invoke(HomeAction.MoreNoticeNavigationCheckpoint)
                }
            }
        },
    )
}
