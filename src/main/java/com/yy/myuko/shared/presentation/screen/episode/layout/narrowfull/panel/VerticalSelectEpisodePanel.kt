/*
 * Builds a vertical episode panel: a header with cover, score and episode count, a two-label tab
 * bar, and below it either the introduction with recommendations or an episode grid. The selected
 * tab lives in local state seeded from the tab argument; the tab bar writes to it, and a when
 * branch reads it to pick the body. The total episode count is resolved from the caller's total,
 * the episode list and the current episode before reaching the header. The outer modifier styles
 * the whole column, while contentModifier is reapplied to each child.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContent
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeTagUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeIntroHeader
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeIntroductionSection
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeRecommendationsSection
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

@Composable
public fun VerticalSelectEpisodePanelContent(
    episodes: List<EpisodeUiItem>,
    currentEpisode: Int,
    videoTitle: String,
    coverUrl: String?,
    description: String,
    tags: List<EpisodeTagUiModel>,
    director: String,
    actors: String,
    formattedScore: String,
    score: Float = 0f,
    totalEpisodes: Int,
    status: String?,
    remark: String?,
    recommendFilms: List<FilmUiModel>,
    onTagClick: (String) -> Unit,
    onSelectEpisode: (EpisodeUiItem) -> Unit,
    onFilmClick: (FilmUiModel) -> Unit = {},
    modifier: Modifier = Modifier,
    tab: VerticalSelectEpisodeTab = VerticalSelectEpisodeTab.Intro,
    contentModifier: Modifier = Modifier,
) {
    // Keyed on tab, so a new tab from the caller resets the local choice. Clicks in the tab bar
    // only change this local state and are never reported back to the caller.
    var selectedTab by remember(tab) { mutableStateOf(tab) }
    // Use the largest known episode number, falling back to the current episode, and never less than 1.
    val inferredTotalEpisodes = episodes.maxOfOrNull { it.episodeNum }
    // For example, totalEpisodes 12 with episodes numbered up to 24 gives 24. An empty list with
    // currentEpisode 0 and totalEpisodes 0 gives max(0, 0) = 0, which the floor lifts to 1.
    val resolvedTotalEpisodes = maxOf(totalEpisodes, inferredTotalEpisodes ?: currentEpisode).coerceAtLeast(1)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MyukoTheme.paddings.huge)
            .padding(bottom = MyukoTheme.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header receives the resolved count rather than the raw totalEpisodes, so it never
        // shows fewer episodes than the list or current episode implies.
        EpisodeIntroHeader(
            epName = videoTitle,
            coverUrl = coverUrl,
            score = formattedScore,
            rawScore = score,
            metaText = status,
            episodeStatusText = remark,
            totalEpisodes = resolvedTotalEpisodes,
            modifier = contentModifier.padding(top = MyukoTheme.paddings.medium),
        )
        Spacer(modifier = contentModifier.fillMaxWidth().height(MyukoTheme.paddings.huge))
        VerticalSelectEpisodeTabBar(
            tab = selectedTab,
            onTabSelect = { selectedTab = it },
            modifier = contentModifier,
        )
        Spacer(modifier = contentModifier.fillMaxWidth().height(MyukoTheme.paddings.huge))
        // Only the branch for the selected tab is composed, so switching tabs drops the other body
        // from composition.
        when (selectedTab) {
            VerticalSelectEpisodeTab.Intro ->
                VerticalEpisodeIntroContent(
                    description = description,
                    tags = tags,
                    director = director,
                    actors = actors,
                    recommendFilms = recommendFilms,
                    onTagClick = onTagClick,
                    onFilmClick = onFilmClick,
                    modifier = contentModifier.weight(1f),
                )

            // Here weight comes from a fresh Modifier and contentModifier is passed separately,
            // unlike the intro branch, which chains weight onto contentModifier. The group size is
            // fixed at 50 whatever the episode count.
            VerticalSelectEpisodeTab.Episode ->
                EpisodeGridContent(
                    episodes = episodes,
                    currentEpisode = currentEpisode,
                    onSelect = onSelectEpisode,
                    modifier = Modifier.weight(1f),
                    groupSize = 50,
                    contentModifier = contentModifier,
                )
        }
    }
}

/**
 * Each tab reports its own enum value through onTabSelect, and the highlight follows only the tab
 * argument, so a tap shows no visual change until the caller's state updates.
 */
@Composable
private fun VerticalSelectEpisodeTabBar(
    tab: VerticalSelectEpisodeTab,
    onTabSelect: (VerticalSelectEpisodeTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.extraMassive),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VerticalPrimaryTab(
            label = "简介",
            selected = tab == VerticalSelectEpisodeTab.Intro,
            onClick = { onTabSelect(VerticalSelectEpisodeTab.Intro) },
        )
        VerticalPrimaryTab(
            label = "选集",
            selected = tab == VerticalSelectEpisodeTab.Episode,
            onClick = { onTabSelect(VerticalSelectEpisodeTab.Episode) },
        )
    }
}

@Composable
private fun VerticalPrimaryTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val colorScheme = MyukoTheme.colorScheme
    // Remembered so the same interaction source survives recomposition. With indication set to
    // null, taps on the label draw no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = label,
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        color = if (selected) colorScheme.textAndIconColorPrimary else colorScheme.textAndIconColorAverage,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        style = MyukoTheme.typography.bodyLarge,
    )
}

@Composable
private fun VerticalEpisodeIntroContent(
    description: String,
    tags: List<EpisodeTagUiModel>,
    director: String,
    actors: String,
    recommendFilms: List<FilmUiModel>,
    onTagClick: (String) -> Unit,
    onFilmClick: (FilmUiModel) -> Unit,
    modifier: Modifier = Modifier,
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
        horizontalAlignment = Alignment.Start,
    ) {
        // Always shown collapsed here, with no way to expand it from this panel.
        EpisodeIntroductionSection(
            tags = tags,
            director = director,
            actors = actors,
            description = description,
            onTagClick = onTagClick,
            expanded = false,
        )
        // The recommendations block is skipped entirely when the list is empty, so no trailing gap
        // is left behind.
        if (recommendFilms.isNotEmpty()) {
            // This spacer adds to the column's own large spacing, so the recommendations sit two
            // large gaps below the introduction.
            Spacer(modifier = Modifier.height(MyukoTheme.paddings.large))
            EpisodeRecommendationsSection(
                items = recommendFilms,
                onItemClick = onFilmClick,
            )
        }
    }

/**
 * Eighty sample items whose numbering starts at 1 rather than 0, so index 0 becomes episode 1. The
 * last field is false for every item.
 */
private val PreviewEpisodes = List(80) { index ->
    EpisodeUiItem(
        index + 1,
        "第${index + 1}集",
        "${index + 1}",
        emptyList(),
        false,
    )
}
