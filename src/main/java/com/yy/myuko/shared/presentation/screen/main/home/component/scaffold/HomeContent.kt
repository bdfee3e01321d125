/*
 * Builds a category's home screen as one scrolling list: dynamic-layout children from the current
 * component node come first, then an optional spacer, then the category's renderable video
 * modules. Film clicks and load-more requests leave only through onEvent. The scroll state is
 * shared with a pagination effect that asks for the next page near the end of the list.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.scaffold

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.yy.myuko.core.ui.foundation.effect.LazyListPaginationEffect
import com.yy.myuko.core.ui.foundation.state.LocalSaverStateManager
import com.yy.myuko.core.ui.foundation.state.rememberLazyListState
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentNode
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.VideoModuleUiModel

@Composable
fun HomeContent(
    categoryContent: CategoryContentUiModel,
    selectedCategoryId: String? = null,
    pageKey: Int? = null,
    canLoadMore: Boolean? = null,
    onEvent: (HomeUiEvent) -> Unit
) {
    val largeSpace = MyukoTheme.paddings.huge
    val spaceBetween = MyukoTheme.paddings.medium
    val horizontalPadding = MyukoTheme.paddings.large
    val filmItemVerticalPadding = MyukoTheme.paddings.large
    val filmItemHorizontalPadding = MyukoTheme.paddings.huge
    val videoModulesTopSpacing = MyukoTheme.paddings.huge
    val componentsNode = LocalComponentNode.current
    val components = componentsNode.children
    val videoModules = categoryContent.videoModules.renderableVideoModules()
    // Keying the saved state by category id gives each category its own remembered scroll
    // position.
    val lazyListState = LocalSaverStateManager.current.rememberLazyListState("HomeContent-${categoryContent.categoryId}")
    BoxWithConstraints {
        LazyColumn(
            state = lazyListState,
        ) {
            // Items are keyed by position, so reordering the children would reuse state by index
            // rather than by child.
            components.forEachIndexed { index, child ->
                item(key = "home-content-child-${index}") {
                    child()
                }
            }
            // Spacing appears only when both sections exist; for example, no components with three
            // video modules gives false, so no gap.
            if (components.isNotEmpty().shouldInsertVideoModulesTopSpacing(videoModules)) {
                item(key = "home-content-video-modules-spacing") {
                    Spacer(Modifier.height(videoModulesTopSpacing))
                }
            }
            // maxWidth from BoxWithConstraints is passed so the video module items can size
            // themselves to the available width.
            videoModulesLazyItems(
                videoModules,
                maxWidth,
                largeSpace,
                spaceBetween,
                horizontalPadding,
                filmItemVerticalPadding,
                filmItemHorizontalPadding,
            ) { film ->
                onEvent(HomeUiEvent.FilmItemClicked(film))
            }
        }
        // Pagination only runs for the selected category while more pages are available.
        if (selectedCategoryId == categoryContent.categoryId && canLoadMore == true) {
            // A new pageKey disposes and recreates the effect, so it can fire again for the next
            // page.
            key(pageKey) {
                val paginationOffset = 3.calculatePaginationThreshold()
                LazyListPaginationEffect(
                    lazyListState,
                    paginationOffset,
                ) {
                    onEvent(HomeUiEvent.LoadMoreRequested(categoryContent.categoryId))
                }
            }
        }
    }
}

/**
 * The receiver says whether content comes before the modules, so true with an empty module list
 * still returns false.
 */
fun Boolean.shouldInsertVideoModulesTopSpacing(
    videoModules: List<VideoModuleUiModel>,
): Boolean = this && videoModules.isNotEmpty()
