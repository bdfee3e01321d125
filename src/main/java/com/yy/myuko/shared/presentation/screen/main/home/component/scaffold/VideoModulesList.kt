/*
 * Turns the home page's video modules into lazy list items and holds the grid sizing helpers
 * shared with other pages. videoModulesLazyItems emits a title item per module. After it comes
 * either a single item holding a horizontal LazyRow for Strip layouts, or one item per grid row
 * for every other layout. columnsOf picks the column count, and filmWidth turns that count into a
 * fixed card width for strips. VideoModuleFilm draws one card with its cover ratio and optional
 * text lines.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.scaffold

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.home.model.VideoModuleCover
import com.yy.myuko.shared.domain.home.model.VideoModuleLayout
import com.yy.myuko.shared.presentation.screen.main.home.model.VideoModuleUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.isRenderable
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.film.FilmItem
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/** Sizes of the "猜你喜欢" grid (also used by the episode page's recommendations). */
object GuessYouLikeLayoutDefaults {
    /**
     * Smallest card width allowed when working out how many waterfall columns fit.
     */
    val itemMinWidth: Dp = 100.dp
}

/** Gap between two guess-you-like cards. */
val guessYouLikeItemSpacing: Dp = 8.dp

/** How many cards of at least [cardSize] fit in [maxWidth] with [spacing] between them. At least one. */
fun calculateGuessYouLikeChunksSize(maxWidth: Dp, spacing: Dp, cardSize: Dp): Int {
    // Adding one spacing to maxWidth accounts for n cards having only n-1 gaps, because n*card +
    // (n-1)*spacing <= width is the same as n <= (width+spacing)/(card+spacing).
    val step = cardSize + spacing
    // Example: width 343, spacing 8, card 100 gives step 108, and 351/108 = 3.25, truncated to 3.
    // A zero or tiny width gives 0, which is raised to 1.
    return ((maxWidth + spacing) / step).toInt().coerceAtLeast(1)
}

/** The modules that can be drawn, in order. */
fun List<VideoModuleUiModel>.renderableVideoModules(): List<VideoModuleUiModel> = filter { it.isRenderable() }

/** Items from the end at which the next page is asked for: this many rows of the grid. */
fun Int.calculatePaginationThreshold(): Int = this

/**
 * The modules as list items: each module's title, then its films as a horizontal strip or as rows
 * of a grid (waterfall modules too) that fill [maxWidth].
 */
fun LazyListScope.videoModulesLazyItems(
    modules: List<VideoModuleUiModel>,
    maxWidth: Dp,
    largeSpace: Dp,
    spaceBetween: Dp,
    horizontalPadding: Dp,
    filmItemVerticalPadding: Dp,
    filmItemHorizontalPadding: Dp,
    onFilmClick: (FilmUiModel) -> Unit,
) {
    // Item keys are built from module.id, so module ids must be unique in the list, since
    // LazyColumn rejects duplicate keys.
    modules.forEachIndexed { index, module ->
        item(key = "video-module-title-${module.id}") {
            // Only modules after the first get the large gap above their title.
            if (index > 0) Spacer(Modifier.height(largeSpace))
            SingleText(
                module.name,
                modifier = Modifier.padding(horizontal = horizontalPadding, vertical = spaceBetween),
                style = MyukoTheme.typography.titleMedium,
            )
        }
        // Every layout other than Strip, Waterfall included, takes the grid path below.
        if (module.layout == VideoModuleLayout.Strip) {
            item(key = "video-module-strip-${module.id}") {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(spaceBetween),
                ) {
                    // Films are keyed by vodId, so a film repeated within one module would collide
                    // inside this row.
                    items(module.films, key = { it.vodId }) { film ->
                        VideoModuleFilm(module, film, Modifier.width(filmWidth(module, maxWidth, horizontalPadding, spaceBetween)), onFilmClick)
                    }
                }
            }
        } else {
            // The column count is fixed per module when the items are built, from the maxWidth
            // passed in.
            val columns = columnsOf(module, maxWidth, horizontalPadding, spaceBetween)
            // chunked gives full rows plus a shorter last one: 7 films in 3 columns become rows of
            // 3, 3 and 1, keyed row-0 to row-2.
            module.films.chunked(columns).forEachIndexed { row, films ->
                item(key = "video-module-row-${module.id}-$row") {
                    // Each row gets half of filmItemVerticalPadding above and below, so two
                    // adjacent rows are separated by the full amount.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding, vertical = filmItemVerticalPadding / 2),
                        horizontalArrangement = Arrangement.spacedBy(spaceBetween),
                    ) {
                        films.forEach { film -> VideoModuleFilm(module, film, Modifier.weight(1f), onFilmClick) }
                        // A short last row is filled with weighted spacers so its cards keep the
                        // width of full rows; 1 film in 3 columns adds 2 spacers.
                        repeat(columns - films.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
        }
    }
}

/** Vertical covers: three a row (guess-you-like: as many as fit); horizontal covers: two. */
private fun columnsOf(module: VideoModuleUiModel, maxWidth: Dp, padding: Dp, spacing: Dp): Int = when {
    // A horizontal cover gives 2 columns whatever the layout, even for waterfall modules.
    module.cover == VideoModuleCover.Horizontal -> 2
    // Fits cards into the width left after padding on both sides, but never uses fewer than 3.
    // Example: 459 wide with 16 padding gives 427, then (427+8)/108 = 4.03, so 4 columns.
    module.layout == VideoModuleLayout.Waterfall ->
        calculateGuessYouLikeChunksSize(maxWidth - padding * 2, spacing, GuessYouLikeLayoutDefaults.itemMinWidth).coerceAtLeast(3)
    else -> 3
}

/**
 * Strip cards use the same arithmetic as a grid row, so they match grid card widths. Example: 375
 * wide, 16 padding, 8 spacing and 3 columns give (375-32-16)/3 = 109dp; 2 columns give 167.5dp.
 */
private fun filmWidth(module: VideoModuleUiModel, maxWidth: Dp, padding: Dp, spacing: Dp): Dp {
    val columns = columnsOf(module, maxWidth, padding, spacing)
    return (maxWidth - padding * 2 - spacing * (columns - 1)) / columns
}

/**
 * One film card. The whole column is the tap target, the cover is 16:9 for horizontal covers and
 * 3:4 otherwise, and the module's displayFields decide which text lines appear.
 */
@Composable
private fun VideoModuleFilm(
    module: VideoModuleUiModel,
    film: FilmUiModel,
    modifier: Modifier,
    onFilmClick: (FilmUiModel) -> Unit,
) {
    Column(
        modifier = modifier.clickable { onFilmClick(film) },
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
    ) {
        FilmItem(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (module.cover == VideoModuleCover.Horizontal) 16f / 9f else 3f / 4f),
            imageUrl = film.coverUrl,
        )
        if (module.displayFields.title) {
            SingleText(film.name, style = MyukoTheme.typography.bodyMedium)
        }
        // The episode line is skipped when episodeNum is empty, even if the module enables it.
        if (module.displayFields.episode && film.episodeNum.isNotEmpty()) {
            SingleText(
                film.episodeNum,
                style = MyukoTheme.typography.labelMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorSecondary),
            )
        }
    }
}
