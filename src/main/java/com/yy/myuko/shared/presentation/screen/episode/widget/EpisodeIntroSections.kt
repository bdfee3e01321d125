/*
 * Builds the episode introduction: a header with the cover, name, score and episode info; a
 * section with tags, credits and the description; and the related films, either as a plain column
 * or as rows added to a lazy list. Both recommendation forms split the films into fixed-size rows
 * and pass each row to RecommendationRow. RecommendationRow pads a short last row with empty
 * cells, so every cell keeps the same width. No click is handled here; every tap goes out through
 * a callback.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeTagUiModel
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.film.FilmItem
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/**
 * The head of an introduction: cover, title, score, the meta line and the episode status
 * (with the episode count when there is no status).
 */
@Composable
fun EpisodeIntroHeader(
    epName: String,
    coverUrl: String?,
    score: String,
    rawScore: Float,
    metaText: String?,
    episodeStatusText: String?,
    totalEpisodes: Int,
    modifier: Modifier = Modifier,
) {
    val colors = MyukoTheme.colorScheme
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
        // Without a cover URL (null or empty), the image is left out and the text column starts at
        // the row's edge.
        if (!coverUrl.isNullOrEmpty()) {
            // A width of 72dp at a 3:4 ratio gives a 96dp tall cover.
            FilmItem(modifier = Modifier.width(72.dp).aspectRatio(3f / 4f), imageUrl = coverUrl)
        }
        Column(verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small)) {
            SingleText(epName, color = colors.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
            // The line is gated on rawScore, not on the score string, so a raw 0 hides it whatever
            // score holds.
            if (rawScore > 0f) {
                SingleText("$score 分", color = colors.brandColor, style = MyukoTheme.typography.bodyMedium)
            }
            if (!metaText.isNullOrEmpty()) {
                SingleText(metaText, color = colors.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
            }
            // A null or empty status falls back to the episode count; for example, 12 episodes
            // gives 共12集.
            SingleText(
                episodeStatusText?.takeIf { it.isNotEmpty() } ?: "共${totalEpisodes}集",
                color = colors.textAndIconColorSecondary,
                style = MyukoTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Tags (a navigable one reports its name), director, actors and the description, cut to three
 * lines unless [expanded].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EpisodeIntroductionSection(
    tags: List<EpisodeTagUiModel>,
    director: String,
    actors: String,
    description: String,
    onTagClick: (String) -> Unit,
    expanded: Boolean = true,
) {
    val colors = MyukoTheme.colorScheme
    Column(verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
        if (tags.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
            ) {
                // Every tag is drawn, but only navigable ones take taps. The background comes
                // before clickable and padding, so the tap area matches the padded chip.
                tags.forEach { tag ->
                    SingleText(
                        tag.name,
                        modifier = Modifier
                            .background(colors.bgColorSecondaryContainer, MyukoTheme.shapes.small)
                            .clickable(enabled = tag.isNavigable) { onTagClick(tag.name) }
                            .padding(horizontal = MyukoTheme.paddings.medium, vertical = MyukoTheme.paddings.small),
                        color = colors.textAndIconColorAverage,
                        style = MyukoTheme.typography.bodySmall,
                    )
                }
            }
        }
        // The director and actor lines are left out when empty, but the description below is
        // always drawn, even when it is empty.
        if (director.isNotEmpty()) {
            SingleText("导演：$director", color = colors.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
        }
        if (actors.isNotEmpty()) {
            SingleText("主演：$actors", color = colors.textAndIconColorSecondary, style = MyukoTheme.typography.bodySmall)
        }
        // Int.MAX_VALUE removes the line limit; when collapsed, text beyond three lines is cut.
        Text(
            description,
            color = colors.textAndIconColorAverage,
            style = MyukoTheme.typography.bodyMedium,
            maxLines = if (expanded) Int.MAX_VALUE else 3,
        )
    }
}

/** "相关推荐": the films three a row. */
@Composable
fun EpisodeRecommendationsSection(
    items: List<FilmUiModel>,
    onItemClick: (FilmUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This form is not lazy: every recommendation row is composed at once.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium)) {
        SingleText("相关推荐", color = MyukoTheme.colorScheme.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
        // Rows hold three films each, with no minimum width and a transparent badge background.
        // For example, 7 films give rows of 3, 3 and 1, and the last row is filled out with two
        // empty cells.
        items.chunked(3).forEach { row -> RecommendationRow(row, 3, MyukoTheme.paddings.medium, 0.dp, Color.Transparent, onItemClick) }
    }
}

/** The recommendations as list items: a title, then rows of [itemsPerRow] films. */
fun LazyListScope.episodeRecommendationsItems(
    items: List<FilmUiModel>,
    itemsPerRow: Int,
    spacing: Dp,
    itemMinWidth: Dp,
    contentPadding: PaddingValues,
    thumbImageCornerBrush: Color,
    onFilmClick: (FilmUiModel) -> Unit,
) {
    // The title is its own list item, outside contentPadding, which wraps only the film rows.
    item {
        SingleText("相关推荐", color = MyukoTheme.colorScheme.textAndIconColorPrimary, style = MyukoTheme.typography.titleMedium)
    }
    // chunked throws for a size below 1, so itemsPerRow is raised to at least 1.
    val rows = items.chunked(itemsPerRow.coerceAtLeast(1))
    // Each row is one list item, addressed by row index and given no key.
    items(rows.size) { row ->
        val films = rows[row]
        Column(Modifier.padding(contentPadding)) {
            RecommendationRow(films, itemsPerRow, spacing, itemMinWidth, thumbImageCornerBrush, onFilmClick)
        }
    }
}

/**
 * Lays out up to columns films side by side in equal-weight cells. Each cell is a tappable cover
 * with the film's name under it, plus a VIP badge for member films.
 */
@Composable
private fun RecommendationRow(
    films: List<FilmUiModel>,
    columns: Int,
    spacing: Dp,
    itemMinWidth: Dp,
    badgeColor: Color,
    onFilmClick: (FilmUiModel) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // The whole cell, cover and name together, reports the film on tap. widthIn keeps each
        // cell at least itemMinWidth wide alongside its weight.
        films.forEach { film ->
            Column(
                modifier = Modifier.weight(1f).widthIn(min = itemMinWidth).clickable { onFilmClick(film) },
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
            ) {
                FilmItem(modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f), imageUrl = film.coverUrl) {
                    // The badge sits in the cover's top-end corner, with its text on badgeColor.
                    if (film.isVip) {
                        SingleText(
                            "VIP",
                            modifier = Modifier.align(Alignment.TopEnd).background(badgeColor, MyukoTheme.shapes.small),
                            color = MyukoTheme.colorScheme.textAndIconColorAnti,
                            style = MyukoTheme.typography.labelSmall,
                        )
                    }
                }
                SingleText(film.name, style = MyukoTheme.typography.bodyMedium)
            }
        }
        // Empty weighted spacers fill the missing cells, so a short row keeps the cell widths of a
        // full one. With columns 3 and 1 film, 2 spacers are added; a count of zero or less adds
        // none.
        repeat(columns - films.size) { Spacer(Modifier.weight(1f)) }
    }
}
