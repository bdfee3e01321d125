/*
 * Tracks one category's content as idle, loading or failed, or as a Content phase that keeps the
 * shown content with its page index, more-pages flag and generation counter while refreshing,
 * settled or fetching the next page.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.runtime.Stable
import com.yy.myuko.shared.domain.home.model.VideoModuleSource
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.isRenderable

@Stable
sealed interface CategoryContentState {
    data object Idle : CategoryContentState
    data object Loading : CategoryContentState

    @Stable
    sealed interface Content : CategoryContentState {
        val content: CategoryContentUiModel
        val pageIndex: Int
        val hasMore: Boolean
        val automaticLoadGeneration: Int
        /**
         * Only the settled Loaded phase can page further, and only if a renderable Guess module
         * exists and hasMore holds, so Refreshing or LoadingMore gives false even with hasMore
         * true.
         */
        val canLoadMore: Boolean
            get() = this is Loaded && hasGuessModule && hasMore
        val hasGuessModule: Boolean
            get() = content.videoModules.any { module ->
                module.source == VideoModuleSource.Guess && module.isRenderable()
            }

        /**
         * Unless other values are passed, a refresh starts at page 1 with hasMore true and
         * generation 0.
         */
        data class Refreshing(
            override val content: CategoryContentUiModel,
            override val pageIndex: Int = 1,
            override val hasMore: Boolean = true,
            override val automaticLoadGeneration: Int = 0
        ) : Content

        data class Loaded(
            override val content: CategoryContentUiModel,
            override val pageIndex: Int = 1,
            override val hasMore: Boolean = true,
            override val automaticLoadGeneration: Int = 0
        ) : Content

        data class LoadingMore(
            override val content: CategoryContentUiModel,
            override val pageIndex: Int,
            override val hasMore: Boolean,
            override val automaticLoadGeneration: Int
        ) : Content
    }

    data class Error(val message: String) : CategoryContentState
}
