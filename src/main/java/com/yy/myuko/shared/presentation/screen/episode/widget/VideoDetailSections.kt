/*
 * Builds the pieces of the detail area: the title and score row, the action buttons, the episode
 * selector with its play-source strip, and the membership card. A helper turns source keys into
 * panel items, taking each title from the given names first, then the catalog's line name, then
 * the key itself. Each composable only draws its inputs and reports taps through callbacks, while
 * selection comes from the caller. The selector matches sources by player code and episodes by
 * episode number.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.membership.component.MemberForwardLabel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.widget.SingleText

/** One panel item per source key, titled by [sourceNames], else the catalog's line name, else the key. */
fun buildPlaySourcePanelItems(
    playCatalog: PlayCatalogUiModel?,
    sourceKeys: List<String>,
    sourceNames: Map<String, String>,
): List<VerticalPlaySourcePanelItem> = sourceKeys.map { key ->
    VerticalPlaySourcePanelItem(key, sourceNames[key] ?: playCatalog?.getPlayer(key)?.playerName ?: key)
}

/** Title and score; "简介" opens the description ([onShowDescription]). */
@Composable
fun DetailInfoSection(
    title: String,
    formattedScore: String,
    onShowDescription: () -> Unit,
) {
    val colors = MyukoTheme.colorScheme
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the title all the width the score and the link leave, which keeps both at
        // the row's end.
        SingleText(title, modifier = Modifier.weight(1f), color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
        // Unlike the intro header, this row hides the score only for an empty string, so a
        // formatted zero still shows.
        if (formattedScore.isNotEmpty()) {
            SingleText("$formattedScore 分", color = colors.brandColor, style = MyukoTheme.typography.bodyMedium)
        }
        // clickable sits before the start padding, so the gap to the left of the text also opens
        // the description.
        SingleText(
            "简介 >",
            modifier = Modifier.clickable(onClick = onShowDescription).padding(start = MyukoTheme.paddings.large),
            color = colors.textAndIconColorAverage,
            style = MyukoTheme.typography.bodySmall,
        )
    }
}

/** Like, feedback, favourite, download and share; counts shown when [showActionCounts]. */
@Composable
fun ActionButtonsRow(
    onLikeClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onShareClick: () -> Unit,
    isLiked: Boolean,
    isFavorited: Boolean,
    likeCount: Int,
    favoriteCount: Int,
    shareCount: Int,
    showActionCounts: Boolean,
) {
    // SpaceBetween spreads the five buttons across the width left inside the horizontal padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = MyukoTheme.paddings.huge),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // takeIf turns each count into null when counts are hidden. Feedback and download never
        // have a count, and share is never drawn active.
        ActionButton(if (isLiked) "已赞" else "点赞", likeCount.takeIf { showActionCounts }, isLiked, onLikeClick)
        ActionButton("反馈", null, false, onFeedbackClick)
        ActionButton(if (isFavorited) "已收藏" else "收藏", favoriteCount.takeIf { showActionCounts }, isFavorited, onFavoriteClick)
        ActionButton("下载", null, false, onDownloadClick)
        ActionButton("分享", shareCount.takeIf { showActionCounts }, false, onShareClick)
    }
}

/**
 * One action: its label, which turns brand-coloured when active, over an optional count.
 */
@Composable
private fun ActionButton(label: String, count: Int?, active: Boolean, onClick: () -> Unit) {
    val colors = MyukoTheme.colorScheme
    Column(modifier = Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // Being active changes only the label colour; the count always uses the average text
        // colour.
        SingleText(label, color = if (active) colors.brandColor else colors.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
        // Both null and zero hide the count; for example, showActionCounts true with likeCount 0
        // shows no number.
        if (count != null && count > 0) {
            SingleText(count.toString(), color = colors.textAndIconColorAverage, style = MyukoTheme.typography.bodySmall)
        }
    }
}

/**
 * "选集": the status, the play sources (a pick reports its code), and a strip of the episodes with
 * the one numbered [currentEpisodeIndex] highlighted; "全部" opens the full list ([onEpisodeClick]).
 */
@Composable
fun EpisodeSelector(
    episodes: List<EpisodeUiItem>,
    currentEpisodeIndex: Int,
    playStatus: String?,
    latestEpisodeNum: Int?,
    onEpisodeClick: () -> Unit,
    onEpisodeItemClick: (EpisodeUiItem) -> Unit,
    modifier: Modifier = Modifier,
    playSourceItems: List<VerticalPlaySourcePanelItem>,
    selectedPlaySource: String?,
    onSelectPlayer: (String) -> Unit,
) {
    val colors = MyukoTheme.colorScheme
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            SingleText("选集", color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
            // A non-null playStatus is shown even when it is empty. Otherwise latestEpisodeNum 24
            // gives the update text for 24, and with neither value the text is empty.
            SingleText(
                playStatus ?: latestEpisodeNum?.let { "更新至${it}集" }.orEmpty(),
                modifier = Modifier.weight(1f).padding(start = MyukoTheme.paddings.medium),
                color = colors.textAndIconColorAverage,
                style = MyukoTheme.typography.bodySmall,
            )
            // The link calls onEpisodeClick without an episode; picking a single episode goes
            // through onEpisodeItemClick instead.
            SingleText("全部 >", modifier = Modifier.clickable(onClick = onEpisodeClick), color = colors.textAndIconColorAverage, style = MyukoTheme.typography.bodySmall)
        }
        // The source strip appears only with two or more sources; with one or none, it is left
        // out.
        if (playSourceItems.size > 1) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
                // A null selectedPlaySource matches no source, so no chip is highlighted.
                items(playSourceItems) { source ->
                    val selected = source.playerCode == selectedPlaySource
                    SingleText(
                        source.title,
                        modifier = Modifier
                            .background(if (selected) colors.brandColorContainer else colors.bgColorSecondaryContainer, MyukoTheme.shapes.small)
                            .clickable { onSelectPlayer(source.playerCode) }
                            .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.small),
                        color = if (selected) colors.brandColor else colors.textAndIconColorPrimary,
                        style = MyukoTheme.typography.bodySmall,
                    )
                }
            }
        }
        // No keys are given, so items in both strips are tracked by position.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
            // Highlighting compares episodeNum with currentEpisodeIndex, so the caller passes an
            // episode number, not a list position.
            items(episodes) { episode ->
                val selected = episode.episodeNum == currentEpisodeIndex
                // A selected chip swaps both its background and text colour, using the same pair
                // as the source chips.
                SingleText(
                    episode.shortName,
                    modifier = Modifier
                        .background(if (selected) colors.brandColorContainer else colors.bgColorSecondaryContainer, MyukoTheme.shapes.small)
                        .clickable { onEpisodeItemClick(episode) }
                        .padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.medium),
                    color = if (selected) colors.brandColor else colors.textAndIconColorPrimary,
                    style = MyukoTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/** The membership card; a tap opens the membership offer. */
@Composable
fun VipMemberCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MyukoTheme.colorScheme
    // Follows the same layout as NewVipBanner, but with the medium theme shape and fixed text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.brandColorContainer, MyukoTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SingleText("开通会员 畅享高清无广告", modifier = Modifier.weight(1f), color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.bodyMedium)
        MemberForwardLabel(color = colors.brandColor)
    }
}
