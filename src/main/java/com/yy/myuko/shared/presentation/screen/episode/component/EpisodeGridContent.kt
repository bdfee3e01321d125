/*
 * Splits the episodes into chunks of groupSize and shows one chunk at a time in a five-column
 * grid, with a row of range labels to switch chunks when there is more than one. The chosen chunk
 * index is local state that resets to the chunk holding currentEpisode whenever the chunks or the
 * current episode change. A tap on a cell only calls onSelect; the highlight moves only after the
 * caller passes a new currentEpisode.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * The episode grid: one cell per episode, the one numbered [currentEpisode] highlighted. With more
 * than [groupSize] episodes a row of ranges ("1-50", "51-100") picks the group shown, starting at
 * the current episode's group. [statusText] is shown above the grid.
 */
@Composable
fun EpisodeGridContent(
    episodes: List<EpisodeUiItem>,
    currentEpisode: Int,
    onSelect: (EpisodeUiItem) -> Unit,
    modifier: Modifier = Modifier,
    statusText: String? = null,
    groupSize: Int = 50,
    contentModifier: Modifier = Modifier,
) {
    val colors = MyukoTheme.colorScheme
    // coerceAtLeast(1) keeps chunked from throwing on a zero or negative groupSize; for example,
    // 120 episodes with size 50 become chunks of 50, 50 and 20.
    val groups = remember(episodes, groupSize) { episodes.chunked(groupSize.coerceAtLeast(1)) }
    // Keyed on groups and currentEpisode, so a range the user picked is dropped when either
    // changes. With the chunks above, currentEpisode 73 opens index 1; when no chunk has it,
    // indexOfFirst returns -1 and coerceAtLeast(0) opens the first.
    var groupIndex by remember(groups, currentEpisode) {
        mutableIntStateOf(groups.indexOfFirst { group -> group.any { it.episodeNum == currentEpisode } }.coerceAtLeast(0))
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
        if (!statusText.isNullOrEmpty()) {
            SingleText(statusText, modifier = contentModifier, color = colors.textAndIconColorAverage, style = MyukoTheme.typography.bodySmall)
        }
        // A single chunk needs no range row; with no episodes there are no chunks, so both the row
        // and the grid are empty.
        if (groups.size > 1) {
            LazyRow(modifier = contentModifier, horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
                // Labels come from the first and last episodeNum of each chunk, not from list
                // positions, so gaps or unsorted numbers show in the label as they are.
                itemsIndexed(groups) { index, group ->
                    SingleText(
                        "${group.first().episodeNum}-${group.last().episodeNum}",
                        modifier = Modifier.clickable { groupIndex = index },
                        color = if (index == groupIndex) colors.brandColor else colors.textAndIconColorAverage,
                        style = MyukoTheme.typography.bodyMedium,
                    )
                }
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
            verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        ) {
            // getOrNull with orEmpty gives an empty grid instead of an exception when groupIndex
            // is out of range, as with an empty episode list.
            items(groups.getOrNull(groupIndex).orEmpty()) { episode ->
                val selected = episode.episodeNum == currentEpisode
                // Square cells; the highlight matches on episodeNum, so several entries that share
                // a number are all highlighted.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(if (selected) colors.brandColorContainer else colors.bgColorSecondaryContainer, MyukoTheme.shapes.small)
                        .clickable { onSelect(episode) },
                    contentAlignment = Alignment.Center,
                ) {
                    SingleText(
                        episode.shortName,
                        color = if (selected) colors.brandColor else colors.textAndIconColorPrimary,
                        style = MyukoTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
