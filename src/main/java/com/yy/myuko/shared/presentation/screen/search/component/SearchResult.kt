/*
 * Builds the search-results part of a lazy list and the composables it uses. searchResultContent
 * always emits a header, then branches on the result model: it lays out result cards in rows of
 * gridColumns, puts a membership promo banner after the first result, and appends loading or retry
 * footers; for the other states it shows an empty or error placeholder instead.
 * calculateResultColumns turns a screen width into the column count that callers pass in as
 * gridColumns. ResultCard highlights the keyword in the title and, when a shared-transition token
 * exists, navigates to the episode screen itself; otherwise it hands Play to the caller.
 * VipPromotionBanner reads the membership catalog from Koin and emits nothing when it has no level
 * to promote.
 */
package com.yy.myuko.shared.presentation.screen.search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.animate.sharedContainerTransform
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.navigation.LocalNavigator
import com.yy.myuko.core.ui.navigation.rememberContainerTransformToken
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.presentation.membership.component.MemberBannerSurface
import com.yy.myuko.shared.presentation.membership.component.MemberForwardLabel
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBanner
import com.yy.myuko.shared.presentation.membership.component.rememberCurrentMembership
import com.yy.myuko.shared.presentation.membership.component.titleColor
import com.yy.myuko.shared.presentation.membership.theme.MemberTintedIcon
import com.yy.myuko.shared.presentation.membership.theme.rememberMemberColors
import com.yy.myuko.shared.presentation.navigation.EpisodeRouter
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Crown3
import com.yy.myuko.shared.presentation.res.icon.EmptyPlaceholder2
import com.yy.myuko.shared.presentation.res.icon.PlayFeedback
import com.yy.myuko.shared.presentation.screen.search.SearchResultUiItem
import com.yy.myuko.shared.presentation.screen.search.SearchResultUiModel
import com.yy.myuko.shared.presentation.widget.EmptyHint
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.StatusPlaceholder
import com.yy.myuko.shared.presentation.widget.StatusState
import com.yy.myuko.shared.presentation.widget.button.AppButton
import com.yy.myuko.shared.presentation.widget.button.AppButtonStyles
import com.yy.myuko.shared.presentation.widget.button.mediumFilled
import com.yy.myuko.shared.presentation.widget.button.mediumSecondary
import com.yy.myuko.shared.presentation.widget.film.FilmItem
import com.yy.myuko.shared.presentation.widget.film.FilmStack
import com.yy.myuko.shared.presentation.widget.film.VideoBadge
import org.koin.mp.KoinPlatform

/**
 * Emits items into the caller's LazyListScope under fixed string keys, so the caller must not add
 * other items with the same keys. gridColumns must be at least 1, because chunked throws for a
 * size of zero or less; calculateResultColumns guarantees this. isLoadingMore and hasMoreError
 * only matter in the Result branch and are ignored for NoResult and Error.
 */
fun LazyListScope.searchResultContent(
    result: SearchResultUiModel,
    currentKeyword: String,
    gridColumns: Int, // 列数
    isLoadingMore: Boolean,
    hasMoreError: Boolean,
    onRetry: () -> Unit,
    onFeedback: () -> Unit,
    onVipPromotionClick: () -> Unit,
    onPlay: (SearchResultUiItem) -> Unit,
    onDownload: (SearchResultUiItem) -> Unit,
    onLoadMore: () -> Unit,
) {
    // The header comes first in every state, including empty and error, so the feedback entry is
    // always reachable.
    item(key = "search_result_header") {
        ResultHeader(
            onFeedback = onFeedback,
        )
    }

    when (result) {
        is SearchResultUiModel.Result -> {
            // Splits the list after its first element so the promo banner follows the first card.
            // For 5 results and gridColumns 2, before is [r0] and after is [r1..r4], chunked into
            // [r1,r2] and [r3,r4]. The first row therefore holds one card even on wide layouts,
            // and ResultCardRow fills the empty slot. An empty list gives 0, which leaves before
            // and after both empty.
            val insertAfterCount = 1.coerceAtMost(result.results.size)
            val before = result.results.subList(0, insertAfterCount)
            val after = result.results.subList(insertAfterCount, result.results.size)
            
            if (before.isNotEmpty()) {
                // 每 gridColumns 个item一行
                val chunked = before.chunked(gridColumns)
                // Keys are chunk indices rather than item ids, so a change in gridColumns or in
                // the list regroups which items sit under a given key.
                items(
                    count = chunked.size,
                    key = { index -> "result_row_before_banner_$index" }
                ) { index ->
                    ResultCardRow(
                        items = chunked[index],
                        columns = gridColumns,
                        highlightKeyword = currentKeyword,
                        onPlay = onPlay,
                        onDownload = onDownload,
                    )
                }
            }

            // The banner slot is added only when there is at least one result, but
            // VipPromotionBanner may still render nothing.
            if (result.results.isNotEmpty()) {
                item(key = "vip_promotion_banner") {
                    VipPromotionBanner(onClick = onVipPromotionClick)
                }
            }

            // The after-banner keys use a different prefix from the before-banner rows, so index 0
            // in both groups does not collide.
            if (after.isNotEmpty()) {
                // 每 gridColumns 个item一行
                val chunked = after.chunked(gridColumns)
                items(
                    count = chunked.size,
                    key = { index -> "result_row_after_banner_$index" }
                ) { index ->
                    ResultCardRow(
                        items = chunked[index],
                        columns = gridColumns,
                        highlightKeyword = currentKeyword,
                        onPlay = onPlay,
                        onDownload = onDownload,
                    )
                }
            }

            // The loading and error footers are independent checks, so both appear if both flags
            // are true.
            if (isLoadingMore) {
                item(key = "loading_more") {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }

            // Tapping this footer calls onLoadMore, not onRetry; onRetry is used only by the
            // full-page Error state.
            if (hasMoreError) {
                item(key = "load_more_error") {
                    val theme = MyukoTheme
                    // A null indication means the tap shows no ripple; the remembered interaction
                    // source keeps the same instance across recompositions.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onLoadMore,
                            )
                            .padding(theme.paddings.large),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "加载失败，点击重试",
                            style = theme.typography.bodyMedium,
                            color = theme.colorScheme.textAndIconColorAverage,
                        )
                    }
                }
            }
        }

        // The empty state links to the same onFeedback callback as the header's feedback entry.
        SearchResultUiModel.NoResult -> {
            item(key = "search_no_result") {
                StatusPlaceholder(
                    state = StatusState.Empty(
                        icon = AppIcons.EmptyPlaceholder2,
                        message = "未找到相关内容，换个关键词试试",
                        hint = EmptyHint.Link(
                            text = "找不到想看的？",
                            actionText = "去反馈",
                            onAction = onFeedback,
                        ),
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MyukoTheme.paddings.extraColossal * 2),
                )
            }
        }

        // The vertical padding adds two theme paddings to centre the error placeholder lower in
        // the list than a zero-padding layout would.
        SearchResultUiModel.Error -> {
            item(key = "search_error") {
                val theme = MyukoTheme
                StatusPlaceholder(
                    state = StatusState.Error(onRetry = onRetry),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = theme.paddings.mediumLarge + theme.paddings.extraColossal),
                )
            }
        }
    }
}

/**
 * The label's weight takes all leftover width, which pushes the feedback icon and text to the
 * trailing edge. Only that trailing pair is clickable, with no ripple.
 */
@Composable
fun ResultHeader(
    onFeedback: () -> Unit,
) {
    val theme = MyukoTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = theme.paddings.huge, vertical = theme.paddings.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "全部",
            modifier = Modifier.weight(1f),
            style = theme.typography.titleSmall,
            fontWeight = FontWeight.Medium,
        )

        Row(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onFeedback,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = AppIcons.PlayFeedback,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = theme.colorScheme.textAndIconColorAverage,
            )
            Text(
                text = "求片反馈",
                modifier = Modifier.padding(start = theme.paddings.extraSmall),
                style = theme.typography.bodyMedium,
                color = theme.colorScheme.textAndIconColorAverage,
            )
        }
    }
}

/**
 * The repository is fetched from Koin once and remembered, so recompositions reuse the same
 * instance. collectAsState with no initial value implies catalog is a state-holding flow whose
 * current value is read immediately. An active member is offered the next paid level above their
 * rank; anyone else is offered the first paid level. If the catalog is null or that lookup returns
 * null, `?: return` leaves before any UI is emitted.
 */
@Composable
fun VipPromotionBanner(
    onClick: () -> Unit,
) {
    // 会员目录缺数据或当前已是最高档时整块隐藏
    val membershipRepository = remember { KoinPlatform.getKoin().get<MembershipRepository>() }
    val catalog by membershipRepository.catalog.collectAsState()
    val membership = rememberCurrentMembership()
    val activeMembership = membership as? CurrentMembership.Active
    val targetLevel = catalog?.let { cat ->
        if (activeMembership != null) cat.nextPaidLevel(activeMembership.level.rank) else cat.paidLevels()?.firstOrNull()
    } ?: return
    // The colours come from the level being promoted, not the member's current level, so the
    // banner is tinted like the target tier.
    val colors = rememberMemberColors(level = targetLevel)
    val tonal = MemberBannerSurface.Tonal(colors)
    val theme = MyukoTheme

    MemberPromoBanner(
        tonal = tonal,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = theme.paddings.huge, vertical = theme.paddings.small),
        shape = theme.shapes.smallMedium,
        onClick = onClick,
    ) {
        // The crown uses the level's text/icon colour, while the title and forward label use
        // titleColor of the same tonal surface.
        MemberTintedIcon(
            imageVector = AppIcons.Crown3,
            modifier = Modifier.size(18.dp),
            tint = colors.textIcon,
        )
        Spacer(Modifier.width(theme.paddings.medium))
        // The wording switches between an upgrade offer for active members and a redeem offer for
        // everyone else, matching how targetLevel was chosen.
        SingleText(
            text = if (activeMembership != null) "免费升级会员权益" else "免费兑换会员权益",
            style = theme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
            color = titleColor(tonal),
        )
        // The weighted spacer absorbs the free width so the forward label sits at the trailing
        // edge.
        Spacer(Modifier.weight(1f))
        MemberForwardLabel(color = titleColor(tonal))
    }
}

// 一行卡片：单列时纵向排列，多列时并排显示多个结果（宽屏）
@Composable
private fun ResultCardRow(
    items: List<SearchResultUiItem>,
    columns: Int,
    highlightKeyword: String = "",
    onPlay: (SearchResultUiItem) -> Unit,
    onDownload: (SearchResultUiItem) -> Unit,
) {
    // With one column, chunked(1) gives single-item rows, so this branch normally emits one card
    // at full width with its own compact horizontal padding.
    if (columns <= 1) {
        // 移动端：单列垂直布局（不使用weight，填满宽度）
        items.forEach { item ->
            ResultCard(
                item = item,
                highlightKeyword = highlightKeyword,
                onPlay = { onPlay(item) },
                onDownload = { onDownload(item) },
            )
        }
    } else {
        // 宽屏：横向一行多个卡片
        val theme = MyukoTheme
        // In multi-column mode the row supplies the horizontal padding and cards are built with
        // compact = false, so the outer margin is not applied twice.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.paddings.huge),
            horizontalArrangement = Arrangement.spacedBy(theme.paddings.large),
            verticalAlignment = Alignment.Top,
        ) {
            items.forEach { item ->
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ResultCard(
                        item = item,
                        highlightKeyword = highlightKeyword,
                        compact = false,
                        onPlay = { onPlay(item) },
                        onDownload = { onDownload(item) },
                    )
                }
            }

            // 填充空位
            repeat(columns - items.size) {
                // Pads a short last row with empty weighted boxes so cards keep the same width as
                // full rows. For columns 3 and 2 items, one box is added and each card gets a
                // third of the width; repeat does nothing for zero or negative counts.
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}

// 最小项宽度：最小卡片的宽度，dp 单位，根据这个值和屏幕宽度计算实际列数
private val RESULT_CARD_MIN_WIDTH = 320.dp

// 根据屏幕宽度动态计算列数，最小1列
fun calculateResultColumns(screenWidth: Int): Int {
    // screenWidth is treated as a dp value; Dp divided by Dp gives a Float, and toInt truncates
    // it. 1000 gives 3.125 and so 3 columns; 300 gives 0.9375 and so 0, which is raised to 1.
    val maxColsCalculated = (screenWidth.dp / RESULT_CARD_MIN_WIDTH).toInt()
    return maxColsCalculated.coerceAtLeast(1)
}

/**
 * The cover is 84 by 112 dp, which keeps the 3:4 portrait ratio.
 */
private val RESULT_COVER_SIZE = DpSize(width = 84.dp, height = 112.dp)

@Composable
fun ResultCard(
    item: SearchResultUiItem,
    highlightKeyword: String = "",
    compact: Boolean = true,
    onPlay: () -> Unit,
    onDownload: () -> Unit,
) {
    // The token is keyed by item id. The navigator is read only when a token exists, and onSelect
    // is built only when both exist. In that case, tapping the card or Play navigates to
    // EpisodeRouter with the token and the cover URL as a fallback image. Without a token, the
    // card is not clickable and Play falls back to the caller's onPlay. Download always goes to
    // onDownload.
    val transitionToken = rememberContainerTransformToken(key = item.id)
    val navigator = if (transitionToken != null) LocalNavigator.current else null
    val onSelect = if (navigator != null && transitionToken != null) {
        {
            navigator.navigate(
                EpisodeRouter(
                    videoId = item.id.toString(),
                    sharedElementName = transitionToken,
                    fallbackImageUrl = item.imageUrl,
                )
            )
        }
    } else {
        null
    }
    // The shared transform wraps the card's background area, so the container transition morphs
    // from the drawn card and not from its outer margin.
    val sharedModifier = if (transitionToken != null) {
        Modifier.sharedContainerTransform(
            token = transitionToken,
        )
    } else {
        Modifier
    }
    val selectModifier = if (onSelect != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onSelect,
        )
    } else {
        Modifier
    }
    val theme = MyukoTheme
    // Modifier order matters here. Outer padding comes first and stays outside the background and
    // click area. The shared transform and background follow, then the click, then the inner
    // padding. The clickable area therefore includes the inner padding but not the outer margin.
    Column(
        modifier = Modifier
            .padding(
                horizontal = if (compact) theme.paddings.huge else 0.dp,
                vertical = theme.paddings.small,
            )
            .then(sharedModifier)
            .background(theme.colorScheme.bgColorContainer, theme.shapes.medium)
            .then(selectModifier)
            .padding(theme.paddings.large),
        verticalArrangement = Arrangement.spacedBy(theme.paddings.small),
    ) {
        Row {
            // 封面图（竖版，宽高比 3:4）
            FilmItem(
                modifier = Modifier.size(RESULT_COVER_SIZE),
                imageUrl = item.imageUrl,
                shape = theme.shapes.smallMedium,
            ) {
                // The quality badge is shown only for a non-null, non-blank quality, and the
                // episode status only when it is not blank; otherwise those slots stay empty.
                FilmStack(
                    topContent = {
                        // 顶部标签：画质
                        if (!item.quality.isNullOrBlank()) {
                            VideoBadge(item.quality)
                        }
                    },
                    bottomArrangement = Arrangement.End,
                    bottomContent = {
                        // 底部标签：集数状态
                        if (item.episodeStatus.isNotBlank()) {
                            SingleText(
                                text = item.episodeStatus,
                                modifier = Modifier.padding(end = theme.paddings.medium, bottom = theme.paddings.medium),
                                style = theme.typography.labelSmall,
                                color = theme.colorScheme.textAndIconColorAnti,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    },
                )
            }

            // 右侧内容区
            Column(
                modifier = Modifier.padding(start = theme.paddings.large),
                verticalArrangement = Arrangement.spacedBy(theme.paddings.medium),
            ) {
                // 标题
                Text(
                    text = buildAnnotatedString {
                        // 关键字高亮：优先使用 highlightMatch，否则使用搜索关键字
                        val effectiveKeyword = item.highlightMatch.ifEmpty { highlightKeyword }
                        // Only the first case-insensitive occurrence is highlighted, and
                        // highlightMatch takes precedence over the typed keyword. For name "长安的荔枝"
                        // and highlightMatch "长安", matchIndex is 0: the prefix is empty, "长安" gets
                        // the brand colour, and "的荔枝" is appended plainly. An empty keyword or no
                        // match falls through to the plain name.
                        val matchIndex = if (effectiveKeyword.isNotEmpty()) {
                            item.name.indexOf(effectiveKeyword, ignoreCase = true)
                        } else {
                            -1
                        }
                        if (effectiveKeyword.isNotEmpty() && matchIndex >= 0) {
                            // 先加不匹配的前缀
                            append(item.name.substring(0, matchIndex))
                            // 再加匹配的并高亮
                            withStyle(style = SpanStyle(color = MyukoTheme.colorScheme.brandColor)) {
                                append(item.name.substring(matchIndex, matchIndex + effectiveKeyword.length))
                            }
                            // 再加不匹配的后缀
                            append(item.name.substring(matchIndex + effectiveKeyword.length))
                        } else {
                            append(item.name)
                        }
                    },
                    style = theme.typography.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // 信息标签
                if (item.tags.isNotEmpty()) {
                    // The tags wrap onto extra lines when they exceed the width of the right-hand
                    // column.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(theme.paddings.medium),
                        verticalArrangement = Arrangement.spacedBy(theme.paddings.small),
                    ) {
                        item.tags.forEach { tag ->
                            Text(
                                text = tag,
                                modifier = Modifier
                                    .background(
                                        color = theme.colorScheme.bgColorSecondaryPage,
                                        shape = theme.shapes.small
                                    )
                                    .padding(
                                        horizontal = theme.paddings.small,
                                        vertical = theme.paddings.extraSmall / 2
                                    ),
                                style = theme.typography.labelLarge,
                                color = theme.colorScheme.textAndIconColorSecondary,
                            )
                        }
                    }
                }

                // 导演主演
                if (item.director.isNotBlank() || item.actors.isNotBlank()) {
                    // The credits column is emitted only when at least one line would appear, so
                    // the spacing above it does not leave an empty gap.
                    Column (
                        verticalArrangement = Arrangement.spacedBy(theme.paddings.extraSmall)
                    ) {
                        if (item.director.isNotBlank()) {
                            Text(
                                text = "导演：${item.director}",
                                style = theme.typography.labelLarge,
                                color = theme.colorScheme.textAndIconColorAverage,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        if (item.actors.isNotBlank()) {
                            Text(
                                text = "主演：${item.actors}",
                                style = theme.typography.labelLarge,
                                color = theme.colorScheme.textAndIconColorAverage,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }

        // 底部按钮
        Row(
            horizontalArrangement = Arrangement.spacedBy(theme.paddings.medium),
            verticalAlignment = Alignment.Top,
        ) {
            // 播放按钮
            AppButton(
                modifier = Modifier.weight(1f),
                style = AppButtonStyles.mediumFilled,
                onClick = onSelect ?: onPlay,
            ) {
                Text(text = "播放")
            }
            // 下载按钮
            AppButton(
                modifier = Modifier.weight(1f),
                style = AppButtonStyles.mediumSecondary,
                onClick = onDownload,
            ) {
                Text(text = "下载")
            }
        }
    }
}

/**
 * The two equally weighted dividers split the remaining width, which keeps the end-of-list text
 * centred between them.
 */
@Composable
fun BottomEndDivider(
    modifier: Modifier = Modifier,
) {
    val theme = MyukoTheme
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = theme.paddings.huge, vertical = theme.paddings.large),
        horizontalArrangement = Arrangement.spacedBy(theme.paddings.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = theme.colorScheme.componentBorder,
        )
        Text(
            text = "已经到底了",
            style = theme.typography.bodySmall,
            color = theme.colorScheme.textAndIconColorAverage,
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = theme.colorScheme.componentBorder,
        )
    }
}

/**
 * The three sample entries cover three cases: a highlightMatch that hits the title, a title long
 * enough to reach the two-line ellipsis, and an entry that relies on constructor defaults for
 * quality, episodeCount and episodeStatus.
 */
private val fakeSearchResultItems = listOf(
    // 常规条目
    SearchResultUiItem(
        id = 1000L,
        name = "长安的荔枝",
        imageUrl = "https://picsum.photos/300/400?random=0",
        tags = listOf("内地", "电视剧", "2025"),
        score = 8.5f,
        quality = "4K",
        episodeCount = 1,
        director = "谢承颖",
        actors = "范冰冰 李晨 邓超 田曦薇 张凌赫 孔雪儿",
        highlightMatch = "长安",
        episodeStatus = "已完结 共38集",
    ),
    // 长标题
    SearchResultUiItem(
        id = 1001L,
        name = "这是一个长标题，最大限制两行这是一个长标题，最大限制两行",
        imageUrl = "https://picsum.photos/300/400?random=1",
        tags = listOf("内地", "电视剧", "2025"),
        score = 8.5f,
        quality = "高清",
        episodeCount = 1,
        director = "谢承颖",
        actors = "范冰冰 李晨 邓超",
        highlightMatch = "长标题",
        episodeStatus = "更新至12集",
    ),
    // 无画质、无集数状态
    SearchResultUiItem(
        id = 1002L,
        name = "长安的荔枝（电影版）",
        imageUrl = "https://picsum.photos/300/400?random=2",
        tags = listOf("内地", "电影", "2025"),
        score = 8.5f,
        director = "谢承颖",
        actors = "范冰冰 李晨 邓超",
        highlightMatch = "长安",
    ),
)
