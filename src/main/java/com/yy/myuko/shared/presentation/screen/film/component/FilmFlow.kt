/*
 * Lays out films in a lazy adaptive grid, where each cell is a 3:4 cover, the film's name and an
 * optional episode label. Tapping a cell passes the whole `FilmUiModel` to `onFilmClick`.
 */
package com.yy.myuko.shared.presentation.screen.film.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.film.FilmItem
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/** The films as a grid of covers with their names; a tap reports the film. */
@Composable
fun FilmFlow(
    films: List<FilmUiModel>,
    onFilmClick: (FilmUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each column is at least five times the huge padding wide, and the grid fits as many columns
    // as the width allows. For example, if the huge padding were 16.dp, columns would be at least
    // 80.dp wide.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(MyukoTheme.paddings.huge * 5),
        modifier = modifier,
        contentPadding = PaddingValues(MyukoTheme.paddings.large),
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
    ) {
        // Lazy grid keys must be unique, so the list must not hold two films with the same
        // `vodId`.
        items(films, key = { it.vodId }) { film ->
            Column(
                modifier = Modifier.clickable { onFilmClick(film) },
                verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
            ) {
                FilmItem(modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f), imageUrl = film.coverUrl)
                SingleText(film.name, style = MyukoTheme.typography.bodyMedium)
                // The episode label is drawn only when `episodeNum` is non-empty, so cells without
                // one are shorter.
                if (film.episodeNum.isNotEmpty()) {
                    SingleText(
                        film.episodeNum,
                        style = MyukoTheme.typography.labelMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorSecondary),
                    )
                }
            }
        }
    }
}
