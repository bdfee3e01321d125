package com.yy.myuko.shared.domain.video.usecase

import com.yy.myuko.shared.domain.category.model.FilterOption
import com.yy.myuko.shared.domain.category.usecase.GetCategoryFiltersUseCase
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.domain.video.model.VideoStyleTag

/**
 * Marks each style tag of a video navigable when its name is a filter option of the video's
 * category, so tapping it can open the film filter. Without the filters, tags stay as they are.
 */
class ResolveVideoStyleTagsUseCase(
    private val getFilmFilterUseCase: GetCategoryFiltersUseCase,
) {
    suspend operator fun invoke(detail: VideoDetailWithPlayers): VideoDetailWithPlayers {
        val filters = getFilmFilterUseCase(detail.categoryId).getOrNull() ?: return detail
        val options = filters.dimensions.flatMap { it.options }.associateBy(FilterOption::label)
        return detail.copy(tags = detail.tags.map { tag -> VideoStyleTag(tag.name, tag.name in options) })
    }
}
