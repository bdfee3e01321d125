/*
 * Renders the screen for picking episodes of one title to download, driven entirely by a
 * DownloadSelectState and reporting every user input as a DownloadSelectAction.
 * DownloadSelectScreen obtains the view model, forwards its state to DownloadSelectScreenContent,
 * and routes one-off side effects such as navigation and toasts to the caller's callbacks. The
 * content lays out a nav bar, a play-source switcher, an optional membership banner, an episode
 * grid or list with per-episode download status, and a bottom bar with the cache-list entry and
 * today's quota. Several overlays are drawn after that column, each opened and closed only by
 * state flags, never by local state. A small countdown helper set ticks once a second towards the
 * end of the local day for the unlimited-download banner.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Badge
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.lazy.distinctItems
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.AnimatedDialog
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import com.yy.myuko.shared.domain.download.model.DownloadQualityOption
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.presentation.component.exchange.VipUnlockBottomSheet
import com.yy.myuko.shared.presentation.membership.component.MemberBannerSurface
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBanner
import com.yy.myuko.shared.presentation.membership.component.subtitleColor
import com.yy.myuko.shared.presentation.membership.component.titleColor
import com.yy.myuko.shared.presentation.membership.theme.MemberColors
import com.yy.myuko.shared.presentation.membership.theme.MemberTintedIcon
import com.yy.myuko.shared.presentation.membership.theme.rememberEntryMemberColors
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.ArrowRightSmall
import com.yy.myuko.shared.presentation.res.icon.Check
import com.yy.myuko.shared.presentation.res.icon.Clock
import com.yy.myuko.shared.presentation.res.icon.CloseCircle
import com.yy.myuko.shared.presentation.res.icon.download3
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeDisplayMode
import com.yy.myuko.shared.presentation.screen.episode.component.determineEpisodeDisplayModeByNames
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.MemberAccessLabel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.EpisodeCellBase
import com.yy.myuko.shared.presentation.screen.episode.widget.NewVipBanner
import com.yy.myuko.shared.presentation.widget.ConfirmDialog
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText
import kotlinx.coroutines.delay
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Minimum cell width passed to the adaptive grid; the grid fits as many columns of at least this
 * width as the available width and spacing allow, then stretches them to fill the row.
 */
private val EpisodeGridCellMinSize = 72.dp

/**
 * Dialog for picking a video quality before a download starts; it only renders the given sheet
 * state and never changes it, so loading, error and the option list all come from the view model.
 */
@Composable
private fun QualitySelectSheet(
    state: QualitySheetState,
    onDismiss: () -> Unit,
    onConfirm: (VideoQuality) -> Unit,
    onRetry: () -> Unit,
) {
    val scheme = MyukoTheme.colorScheme
    AnimatedDialog(true, onDismiss) {
        Column(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .clip(MyukoTheme.shapes.medium)
                .background(
                    scheme.bgColorContainer
                        .compositeOver(scheme.bgColorPage),
                )
                .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When the episode name is blank the title falls back to a numbered label, so an
                // episode with an empty name and episodeNum 5 still shows a heading built from 5.
                SingleText(
                    state.episodeName.ifBlank { "第${state.episodeNum}集" },
                    color = scheme.textAndIconColorPrimary,
                    fontWeight = FontWeight.Medium,
                    style = MyukoTheme.typography.titleMedium,
                )
                SingleText(
                    text = "选择清晰度后开始下载",
                    color = scheme.textAndIconColorSecondary,
                    style = MyukoTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(MyukoTheme.paddings.medium))
            HorizontalDivider(thickness = 0.5.dp, color = scheme.componentStroke)
            Spacer(Modifier.height(MyukoTheme.paddings.medium))
            // Branch order matters: isLoading is checked first, so a state that is loading and
            // also carries an error message shows only the spinner; the option list appears only
            // when neither applies.
            when {
                state.isLoading -> Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MyukoTheme.paddings.large),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    RingProgressIndicator(Modifier.size(28.dp), scheme.brandColor)
                    SingleText(
                        text = "加载清晰度中…",
                        color = scheme.textAndIconColorSecondary,
                        style = MyukoTheme.typography.bodySmall,
                    )
                }

                // The error branch replaces the option list entirely, and the retry button only
                // reports onRetry; clearing the error and reloading is left to the action handler.
                state.errorMessage != null -> Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    SingleText(
                        text = state.errorMessage,
                        color = scheme.errorColor,
                        style = MyukoTheme.typography.bodyMedium,
                    )
                    // Clickable with no indication, so the tap gives no ripple; the brand-coloured
                    // background is the only visual cue that this is a button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MyukoTheme.shapes.full)
                            .background(scheme.brandColor)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onRetry,
                            )
                            .padding(vertical = MyukoTheme.paddings.small),
                        contentAlignment = Alignment.Center,
                    ) {
                        SingleText(
                            text = "重试",
                            color = scheme.textAndIconColorAnti,
                            fontWeight = FontWeight.Medium,
                            style = MyukoTheme.typography.labelLarge,
                        )
                    }
                }

                else -> Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Tapping a row confirms that quality immediately; there is no separate
                    // confirm step. An empty qualities list with no loading or error leaves the
                    // area under the divider blank.
                    state.qualities.forEach { option ->
                        QualityRow(option = option, onClick = { onConfirm(option.quality) })
                    }
                }
            }
        }
    }
}

/**
 * One tappable quality option: label on the left, weighted spacer pushing the optional member
 * label and the arrow to the right edge.
 */
@Composable
private fun QualityRow(
    option: DownloadQualityOption,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MyukoTheme.shapes.medium)
            .background(MyukoTheme.colorScheme.bgColorSecondaryPage)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SingleText(
            text = option.quality.display,
            color = MyukoTheme.colorScheme.brandColor,
            fontWeight = FontWeight.Medium,
            style = MyukoTheme.typography.bodyLarge,
        )
        Spacer(Modifier.weight(1f))
        // Only VIP-only qualities get the member label; the row stays clickable either way, so
        // whether a non-member may pick it is decided by whoever handles onConfirm.
        if (option.quality.isVipOnly) {
            Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
            MemberAccessLabel()
        }
        Icon(
            imageVector = AppIcons.ArrowRightSmall,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MyukoTheme.colorScheme.textAndIconColorAverage,
        )
    }
}

/**
 * Adaptive grid of episode cells used when the display mode is Grid; statusOf is queried per item
 * during composition, so a state change that alters a status recomposes the affected cells.
 */
@Composable
private fun DownloadEpisodeGrid(
    episodes: List<DownloadEpisode>,
    statusOf: (Long) -> EpisodeDownloadStatus,
    onClick: (DownloadEpisode) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(EpisodeGridCellMinSize),
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = MyukoTheme.paddings.medium),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    ) {
        // Items are keyed by episode id, so ids are expected to identify episodes uniquely within
        // the list.
        distinctItems(episodes, key = { it.id }) { episode ->
            val status = statusOf(episode.id)
            EpisodeCellBase(
                label = episode.name,
                isList = false,
                isSelected = status != EpisodeDownloadStatus.None && status !is EpisodeDownloadStatus.Failed,
                selectColor = MyukoTheme.colorScheme.brandColorContainer,
                backgroundColor = MyukoTheme.colorScheme.bgColorSecondaryPage,
                normalTextColor = MyukoTheme.colorScheme.textAndIconColorPrimary,
                isMember = episode.isVip,
                onClick = { onClick(episode) },
                content = {
                    DownloadStatusIndicator(
                        status = status,
                        modifier = Modifier.align(Alignment.BottomEnd).padding(2.dp),
                    )
                },
            )
        }
    }
}

/**
 * List variant of the episode picker, used for every display mode other than Grid; it shares the
 * grid's selection rule and click contract but places the status indicator through the bg slot at
 * a fixed 14dp.
 */
@Composable
private fun DownloadEpisodeList(
    episodes: List<DownloadEpisode>,
    statusOf: (Long) -> EpisodeDownloadStatus,
    onClick: (DownloadEpisode) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    ) {
        distinctItems(episodes, key = { it.id }) { episode ->
            val status = statusOf(episode.id)
            EpisodeCellBase(
                label = episode.name,
                isList = true,
                isSelected = status != EpisodeDownloadStatus.None && status !is EpisodeDownloadStatus.Failed,
                selectColor = MyukoTheme.colorScheme.brandColorContainer,
                backgroundColor = MyukoTheme.colorScheme.bgColorSecondaryPage,
                normalTextColor = MyukoTheme.colorScheme.textAndIconColorPrimary,
                isMember = episode.isVip,
                onClick = { onClick(episode) },
                bg = {
                    DownloadStatusIndicator(status = status, modifier = Modifier.size(14.dp))
                    Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
                },
            )
        }
    }
}

/**
 * Maps a download status to a small 14dp glyph: nothing for None, a check for Downloaded, the
 * download icon for Waiting, a determinate ring for Downloading and an error-tinted cross for
 * Failed.
 */
@Composable
private fun DownloadStatusIndicator(status: EpisodeDownloadStatus, modifier: Modifier = Modifier) {
    when (status) {
        EpisodeDownloadStatus.None -> Unit
        EpisodeDownloadStatus.Downloaded -> Icon(AppIcons.Check, "Download Failed", modifier.size(14.dp), tint = MyukoTheme.colorScheme.brandColor)
        EpisodeDownloadStatus.Waiting -> Icon(AppIcons.download3, "Download Failed", modifier.size(14.dp), tint = MyukoTheme.colorScheme.brandColor)
        is EpisodeDownloadStatus.Downloading -> CircularProgressIndicator(
            progress = { status.progress },
            modifier = modifier.size(14.dp),
            color = MyukoTheme.colorScheme.brandColor,
            strokeWidth = 1.5.dp,
            trackColor = MyukoTheme.colorScheme.brandColor.copy(alpha = 0.2f),
        )
        is EpisodeDownloadStatus.Failed -> Icon(AppIcons.CloseCircle, "Download Failed", modifier.size(14.dp), tint = MyukoTheme.colorScheme.errorColor)
    }
}

/**
 * Shows the active-benefit banner only when member colours are available for the entry.
 */
@Composable
private fun DownloadBenefitActiveBanner(modifier: Modifier = Modifier) {
    // A null from rememberEntryMemberColors returns early, so the banner renders nothing at all
    // rather than a fallback style.
    val colors = rememberEntryMemberColors() ?: return
    DownloadBenefitActiveBannerContent(colors, modifier)
}

/**
 * Banner stating the unlimited-download benefit is active for today, with a live countdown to
 * local midnight and a tinted download icon on the right.
 */
@Composable
private fun DownloadBenefitActiveBannerContent(colors: MemberColors, modifier: Modifier = Modifier) {
    val dark = MemberBannerSurface.Dark(colors)
    // The countdown string changes every second, so this banner recomposes once a second while it
    // is on screen.
    val countdown = rememberEndOfDayCountdown()
    MemberPromoBanner(
        dark,
        modifier.fillMaxWidth(),
        MyukoTheme.shapes.smallMedium,
        PaddingValues(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.mediumLarge),
    ) {
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
        ) {
            SingleText(
                text = "无限下载权益生效中（限今日）：",
                color = titleColor(dark),
                style = MyukoTheme.typography.bodySmall.copy(lineHeight = 20.sp, letterSpacing = 0.26.sp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(AppIcons.Clock, null, Modifier.size(12.dp), tint = subtitleColor(dark))
                SingleText(
                    text = "$countdown 后到期",
                    color = subtitleColor(dark),
                    style = MyukoTheme.typography.labelMedium.copy(lineHeight = 14.sp, letterSpacing = 0.22.sp),
                )
            }
        }
        MemberTintedIcon(AppIcons.download3, colors.textIcon, Modifier.size(38.dp))
    }
}

/**
 * Bottom strip with the cache-list entry and a quota line; it is shown both while the screen is
 * loading and after, and pads itself above the navigation bar.
 */
@Composable
private fun DownloadBottomBar(
    state: DownloadSelectState,
    onClick: () -> Unit,
) {
    val view = MyukoTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(view.colorScheme.bgColorPage),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(thickness = 0.5.dp, color = view.colorScheme.componentStroke)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(vertical = view.paddings.medium),
            verticalArrangement = Arrangement.spacedBy(view.paddings.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
                horizontalArrangement = Arrangement.spacedBy(view.paddings.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SingleText(text = "查看缓存列表", style = view.typography.bodyMedium)
                // The badge is drawn only for a positive count, so zero or a negative value hides
                // it entirely.
                if (state.cachingBadgeCount > 0) {
                    Badge(
                        containerColor = view.colorScheme.errorColor,
                        contentColor = view.colorScheme.textAndIconColorAnti,
                    ) {
                        SingleText(
                            text = state.cachingBadgeCount.toString(),
                            color = view.colorScheme.textAndIconColorAnti,
                            style = view.typography.labelSmall,
                        )
                    }
                }
            }
            val quota = state.quota
            // Not being logged in takes priority over any quota; a null quota or an unlimited one
            // shows no line at all, so only a finite known quota displays a remaining count.
            when {
                !state.isLoggedIn -> Text(
                    text = "登录后即可下载剧集",
                    style = view.typography.labelLarge,
                    color = view.colorScheme.textAndIconColorSecondary,
                )

                quota == null || quota.isUnlimited -> Unit

                else -> {
                    // isLowRemaining switches the number to the warning colour, otherwise it uses
                    // the success colour; only the number is recoloured, the surrounding text
                    // keeps the secondary colour.
                    val remainingColor = if (quota.isLowRemaining) {
                        view.colorScheme.warningColor
                    } else {
                        view.colorScheme.successColor
                    }
                    // Builds the line as prefix, styled count, suffix; for remaining = 3 the text
                    // reads the prefix, then a bold coloured 3, then the unit, and pop() ends the
                    // span so the suffix keeps the base style.
                    val text = buildAnnotatedString {
                        append("今日剩余免费下载次数：")
                        pushStyle(SpanStyle(color = remainingColor, fontWeight = FontWeight.Medium))
                        append(quota.remaining.toString())
                        pop()
                        append(" 次")
                    }
                    Text(
                        text = text,
                        style = view.typography.labelLarge,
                        color = view.colorScheme.textAndIconColorSecondary,
                    )
                }
            }
        }
    }
}

/**
 * Shows the current play source; tapping the label group toggles the source panel rather than
 * choosing a source directly.
 */
@Composable
private fun SourceBar(
    state: DownloadSelectState,
    onAction: (DownloadSelectAction) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MyukoTheme.paddings.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onAction(DownloadSelectAction.TogglePlaySourcePanel) },
            ),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SingleText(text = "播放源：", style = MyukoTheme.typography.bodyMedium)
            SingleText(
                text = state.selectedSourceTitle,
                fontWeight = FontWeight.Medium,
                style = MyukoTheme.typography.bodyMedium,
            )
            SingleText(text = "⇆", style = MyukoTheme.typography.labelSmall)
        }
    }
}

/**
 * Stateless screen body: everything shown is read from state and every interaction becomes a
 * DownloadSelectAction, so it can be previewed or tested with a fixed state and a recording
 * callback.
 */
@Composable
fun DownloadSelectScreenContent(
    state: DownloadSelectState,
    onAction: (DownloadSelectAction) -> Unit,
) {
    val theme = MyukoTheme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colorScheme.bgColorPage),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar("下载剧集", { onAction(DownloadSelectAction.NavigateBack) })
        // While state.isLoading is true the whole middle area is a centred spinner; source bar,
        // banners and episodes are not composed until loading ends.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                RingProgressIndicator(color = theme.colorScheme.brandColor)
            }
        } else {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = theme.paddings.huge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SourceBar(state = state, onAction = onAction)
                // The active-benefit banner wins over the guide banner when both flags are set;
                // with neither set, no banner or spacer is added.
                when {
                    state.showBenefitActive -> {
                        DownloadBenefitActiveBanner()
                        Spacer(Modifier.height(theme.paddings.medium))
                    }

                    state.showBenefitGuide -> {
                        // Tapping the guide banner opens the quota-exhausted sheet, the same sheet
                        // that offers the ad and exchange routes to unlock unlimited downloads.
                        NewVipBanner(
                            onClick = { onAction(DownloadSelectAction.ShowQuotaExhaustedSheet) },
                            title = "观看视频 畅享当日无限下载权益 ",
                            subtitle = "每日次数有限速来领取～",
                            shape = theme.shapes.smallMedium,
                        )
                        Spacer(Modifier.height(theme.paddings.medium))
                    }
                }
                // Grid or list layout is picked from the episode names
                val displayMode = remember(state.episodes) {
                    determineEpisodeDisplayModeByNames(state.episodes.map { it.name })
                }
                // Both branches send the same actions; only the layout differs.
                if (displayMode == EpisodeDisplayMode.Grid) {
                    DownloadEpisodeGrid(
                        episodes = state.episodes,
                        statusOf = state::getEpisodeStatus,
                        onClick = { ep ->
                            onAction(
                                if (state.getEpisodeStatus(ep.id) == EpisodeDownloadStatus.Downloaded) {
                                    DownloadSelectAction.PlayDownloadedEpisode(ep.episodeNumber)
                                } else {
                                    DownloadSelectAction.RequestDownload(ep.id, ep.episodeNumber)
                                },
                            )
                        },
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    DownloadEpisodeList(
                        episodes = state.episodes,
                        statusOf = state::getEpisodeStatus,
                        onClick = { ep ->
                            onAction(
                                if (state.getEpisodeStatus(ep.id) == EpisodeDownloadStatus.Downloaded) {
                                    DownloadSelectAction.PlayDownloadedEpisode(ep.episodeNumber)
                                } else {
                                    DownloadSelectAction.RequestDownload(ep.id, ep.episodeNumber)
                                },
                            )
                        },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
        // Placed after the weighted middle section, so the bottom bar keeps its natural height and
        // the episode area absorbs the remaining space.
        DownloadBottomBar(state) { onAction(DownloadSelectAction.NavigateToCacheList) }
    }
    // The overlays below are composed outside the main column and after it, so they draw above the
    // page; each one is shown or hidden only through state.
    VerticalPlaySourcePanel(
        state.showPlaySourcePanel,
        state.playSources,
        state.selectedSourceCode,
        { onAction(DownloadSelectAction.TogglePlaySourcePanel) },
        { code -> onAction(DownloadSelectAction.SelectPlaySource(code)) },
    )
    // Keyed on the flag, so exchange data is requested each time the sheet flag becomes true; a
    // change back to false runs the effect but dispatches nothing.
    LaunchedEffect(state.showQuotaExhaustedSheet) {
        if (state.showQuotaExhaustedSheet) {
            onAction(DownloadSelectAction.LoadExchangeData)
        }
    }
    VipUnlockBottomSheet(
        state.showQuotaExhaustedSheet,
        { onAction(DownloadSelectAction.DismissQuotaExhaustedSheet) },
        { onAction(DownloadSelectAction.WatchAdForPrivilege) },
        { onAction(DownloadSelectAction.PrivilegeGranted) },
        {
            onAction(DownloadSelectAction.DismissQuotaExhaustedSheet)
            onAction(DownloadSelectAction.NavigateToWelfare)
        },
        "解锁今日（23:59前）无限下载",
        "观看完整视频，即可解锁",
        "今日免费下载次数已用完",
        "您可通过以下方式继续下载",
        groups = state.exchangeGroups,
        coinBalance = state.coinBalance,
        loading = state.isExchangeDataLoading,
    )
    // The quality dialog exists only while qualitySheet is non-null; dismissing, confirming or
    // retrying are all actions, and removing the dialog is up to the state update that follows.
    state.qualitySheet?.let { sheet ->
        QualitySelectSheet(
            state = sheet,
            onDismiss = { onAction(DownloadSelectAction.DismissQualitySheet) },
            onConfirm = { quality -> onAction(DownloadSelectAction.ConfirmQualityInSheet(quality)) },
            onRetry = { onAction(DownloadSelectAction.RetryQualityLoad) },
        )
    }
    ConfirmDialog(
        state.showLoginRequiredSheet,
        "登录后才能下载剧集，是否前往登录？",
        { onAction(DownloadSelectAction.DismissLoginRequiredSheet) },
        { onAction(DownloadSelectAction.GoToLogin) },
    )
}

/**
 * Entry point that wires a DownloadSelectViewModel, created from id and name unless one is passed
 * in, to the stateless content and to the navigation callbacks.
 */
@Composable
fun DownloadSelectScreen(
    id: Long,
    onBack: () -> Unit,
    name: String = "",
    onNavigateToCacheList: () -> Unit = {},
    onNavigateToWelfare: () -> Unit = {},
    onNavigateToEpisode: (Int) -> Unit = {},
    toLogin: () -> Unit = {},
    model: DownloadSelectViewModel = viewModel { DownloadSelectViewModel(id, name) },
) {
    // State is collected with lifecycle awareness through the shared helper, so every new state
    // value triggers recomposition of the content.
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Side effects are collected once per model instance; the collector captures the callbacks
    // present when the effect starts, and it is rebuilt only when model changes, not when a
    // callback parameter changes.
    LaunchedEffect(model) {
        model.sideEffects.collect(
            DownloadSelectSideEffectCollector(toaster, onBack, onNavigateToCacheList, onNavigateToWelfare, toLogin, onNavigateToEpisode),
        )
    }
    // Every user action is forwarded unchanged to the view model; the content holds no logic of
    // its own for deciding outcomes.
    DownloadSelectScreenContent(state) { model.dispatchAction(it) }
}

/**
 * Returns a countdown string to local midnight that refreshes itself each second for as long as
 * the caller stays in composition.
 */
@Composable
private fun rememberEndOfDayCountdown(): String {
    // The initial value is computed synchronously so the first frame already shows a real time
    // instead of an empty string before the effect runs.
    var text by remember { mutableStateOf(formatCountdown(secondsUntilEndOfDay())) }
    // The loop runs until the composable leaves composition, which cancels the effect; after
    // midnight secondsUntilEndOfDay measures to the next midnight, so the display starts again
    // near 24:00:00.
    LaunchedEffect(Unit) {
        while (true) {
            text = formatCountdown(secondsUntilEndOfDay())
            delay(1_000)
        }
    }
    return text
}

/**
 * Formats seconds as zero-padded hours, minutes and seconds. 3725 gives 01:02:05; hours are not
 * wrapped at 24, so 90000 gives 25:00:00, and 360000 gives 100:00:00 because padStart only pads
 * short values.
 */
fun formatCountdown(totalSeconds: Long): String {
    // Negative input is clamped to zero, so -5 formats as 00:00:00 rather than a string with minus
    // signs.
    val s = totalSeconds.coerceAtLeast(0)
    val h = (s / 3600).toString().padStart(2, '0')
    val m = ((s % 3600) / 60).toString().padStart(2, '0')
    val sec = (s % 60).toString().padStart(2, '0')
    return "$h:$m:$sec"
}

/**
 * Seconds from now until the next local midnight in the given zone; both arguments have defaults,
 * so tests can pass a fixed instant and zone.
 */
fun secondsUntilEndOfDay(
    now: Instant = Clock.System.now(),
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Long {
    // Takes the local calendar date of now, adds one day and asks for the start of that day in the
    // zone; using atStartOfDayIn copes with days that begin at a time other than 00:00 because of
    // a clock change.
    val endOfDay = now
        .toLocalDateTime(timeZone)
        .date
        .plus(1, DateTimeUnit.DAY)
        .atStartOfDayIn(timeZone)
    // For 23:59:30 local time this yields 30; inWholeSeconds drops the fractional part, and the
    // clamp keeps the result non-negative.
    return (endOfDay - now).inWholeSeconds.coerceAtLeast(0)
}
