/*
 * Shows an episode's details in a modal bottom sheet as a scrolling list: a header, an
 * introduction with clickable tags, and an optional grid of recommended films, with a drag handle
 * drawn over the top of the list. DescriptionSheet decides whether anything is shown, owns the
 * sheet state and a one-shot tag-click flag, and wraps the tag callback before passing it to
 * DescriptionSheetContent. The content sets the list height from the window height minus
 * sheetHeight and works out the number of recommendation columns from the available width. A tag
 * click first hides the sheet, then requests dismissal, then forwards the tag name, in that order.
 */
package com.yy.myuko.shared.presentation.screen.episode.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.theme.enable
import com.yy.myuko.core.ui.foundation.widgets.MyukoModalBottomSheet
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.GuessYouLikeLayoutDefaults
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.guessYouLikeItemSpacing
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.calculateGuessYouLikeChunksSize
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

import kotlinx.coroutines.launch

/**
 * Height of the drag-handle bar; its width is fixed separately in DescriptionSheetDragHandle.
 */
private val DescriptionSheetDragHandleBarHeight = 4.dp

/**
 * Uses a modal sheet with its built-in drag handle turned off; limitWidth caps the sheet at the
 * Material default maximum width, and otherwise the width is left unspecified.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DescriptionSheet(
    visible: Boolean,
    model: VideoDetailUiModel?,
    recommendFilms: List<FilmUiModel>,
    onRecommendFilmClick: (FilmUiModel) -> Unit,
    onTagClick: (String) -> Unit,
    sheetHeight: Dp = 0.dp,
    onDismissRequest: () -> Unit,
    limitWidth: Boolean,
) {
    // Nothing is composed unless visible is true, model is non-null and sheetHeight is positive,
    // so the default sheetHeight of 0.dp means the sheet never appears unless a height is passed.
    if (!visible || model == null || sheetHeight <= 0.dp) return

    // With the partially expanded state skipped, the sheet opens fully expanded, and hide() moves
    // it straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Remembered here, so once a tag click sets it, it stays true for as long as the sheet remains
    // in composition.
    var tagClickRequested by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Window container height converted from pixels to dp with the current density; for example,
    // 2400 px at density 3 gives 800.dp.
    val containerHeight = with(density) {
        LocalWindowInfo.current.containerSize.height.toDp()
    }

    MyukoModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        sheetMaxWidth = if (limitWidth) BottomSheetDefaults.SheetMaxWidth else Dp.Unspecified,
        shape = MyukoTheme.shapes.medium.enable(topLeft = true, topRight = true),
        containerColor = MyukoTheme.colorScheme.bgColorPage,
        dragHandle = null,
    ) {
        // Hides the sheet before forwarding the tag click; further clicks are ignored once one is pending.
        val actionRouter: (String) -> Unit = remember(coroutineScope, sheetState, onDismissRequest, onTagClick) {
            { tagName: String ->
                if (!tagClickRequested) {
                    // Set before the coroutine starts, so a second tag click that arrives while
                    // hide() is still animating is dropped.
                    tagClickRequested = true
                    coroutineScope.launch {
                        // hide() suspends until the sheet is hidden, so dismissal and the tag
                        // callback run only afterwards; if the coroutine is cancelled during
                        // hide(), neither of them runs.
                        sheetState.hide()
                        onDismissRequest()
                        onTagClick(tagName)
                    }
                }
            }
        }

        // Only tag clicks go through actionRouter; recommended-film clicks are passed straight
        // through and do not hide the sheet first.
        DescriptionSheetContent(
            model = model,
            recommendFilms = recommendFilms,
            onRecommendFilmClick = onRecommendFilmClick,
            onTagClick = actionRouter,
            sheetHeight = sheetHeight,
            containerHeight = containerHeight,
            modifier = Modifier.testTag("description_sheet_content"),
        )
    }
}

@Composable
private fun DescriptionSheetContent(
    model: VideoDetailUiModel,
    recommendFilms: List<FilmUiModel>,
    onRecommendFilmClick: (FilmUiModel) -> Unit,
    onTagClick: (String) -> Unit,
    sheetHeight: Dp,
    containerHeight: Dp,
    modifier: Modifier = Modifier,
) {
    val colorScheme = MyukoTheme.colorScheme
    val paddings = MyukoTheme.paddings

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        val itemSpacing = guessYouLikeItemSpacing
        // Subtracts the huge padding twice to match the list's start and end content padding, so
        // the column count fits the width the grid actually gets.
        val guessYouLikeAvailableWidth = maxWidth - paddings.huge * 2
        // Clamped to the range from 0 to the box's maxHeight; for example, a container of 800.dp
        // with a sheetHeight of 300.dp gives a 500.dp list, and a sheetHeight above the container
        // height gives 0.dp.
        val halfScreenHeight = (containerHeight - sheetHeight).coerceIn(0.dp, maxHeight)
        // The helper's column count is raised to at least 3, so narrow widths still get three
        // columns.
        val guessYouLikeItemsPerRow = calculateGuessYouLikeChunksSize(
            maxWidth = guessYouLikeAvailableWidth,
            spacing = itemSpacing,
            cardSize = GuessYouLikeLayoutDefaults.itemMinWidth,
        ).coerceAtLeast(3)

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(halfScreenHeight),
            contentPadding = PaddingValues(
                start = paddings.huge,
                top = paddings.extraColossal,
                end = paddings.huge,
                bottom = 34.dp,
            ),
        ) {
            item {
                EpisodeIntroHeader(
                    epName = model.title,
                    coverUrl = model.coverUrl,
                    score = model.formattedScore,
                    rawScore = model.scoreValue,
                    metaText = model.metaTextWithoutDuplicatedTags,
                    episodeStatusText = model.episodeStatusText(),
                    totalEpisodes = model.totalEpisodes,
                    modifier = Modifier.testTag("description_sheet_intro_header"),
                )
            }

            // Spacing between sections is added as separate list items rather than as padding on
            // the sections themselves.
            item {
                Spacer(modifier = Modifier.height(paddings.huge))
            }

            item {
                EpisodeIntroductionSection(
                    tags = model.tags,
                    director = model.director,
                    actors = model.actors,
                    description = model.description,
                    onTagClick = onTagClick,
                )
            }

            // The recommendations and the spacer before them are added only when there is at least
            // one film.
            if (recommendFilms.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(paddings.huge))
                }

                // Called inside the LazyColumn content block, so it adds the recommendation rows
                // directly to this list, using the column count computed above.
                episodeRecommendationsItems(
                    items = recommendFilms,
                    itemsPerRow = guessYouLikeItemsPerRow,
                    spacing = itemSpacing,
                    itemMinWidth = GuessYouLikeLayoutDefaults.itemMinWidth,
                    contentPadding = PaddingValues(vertical = paddings.medium),
                    thumbImageCornerBrush = colorScheme.brandColor,
                    onFilmClick = onRecommendFilmClick,
                )
            }
        }

        // Composed after the LazyColumn in the same box, so it is drawn on top of the list, pinned
        // to the top centre, and stays in place while the list scrolls.
        DescriptionSheetDragHandle(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = paddings.large),
        )
    }
}

@Composable
private fun DescriptionSheetDragHandle(modifier: Modifier = Modifier) {
    // A 39.dp-wide bar clipped to CircleShape, which gives it fully rounded ends.
    Box(
        modifier = modifier
            .width(39.dp)
            .height(DescriptionSheetDragHandleBarHeight)
            .clip(CircleShape)
            .background(MyukoTheme.colorScheme.componentBorder),
    )
}
