package com.yy.myuko.shared.presentation.screen.film

import androidx.compose.runtime.Immutable
import com.yy.myuko.shared.domain.category.model.Category
import com.yy.myuko.shared.domain.category.model.DimensionFilter
import com.yy.myuko.shared.domain.category.model.FilmBilling
import com.yy.myuko.shared.domain.category.model.FilmSort
import com.yy.myuko.shared.domain.category.model.FilterDimension
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/**
 * The all-films page: the channels, the chosen channel (and sub-channel), its filter dimensions with
 * the chosen option of each (by position; none chosen means all), the sort and billing, and the
 * films the query finds.
 */
@Immutable
data class AllFilmState(
    val categoryId: String,
    val categories: List<Category> = emptyList(),
    val subChannelId: String? = null,
    val dimensions: List<FilterDimension> = emptyList(),
    val selectedOptions: Map<String, Int> = emptyMap(),
    val sorts: List<FilmSort> = FilmSort.entries,
    val sort: FilmSort = FilmSort.Comprehensive,
    val billing: FilmBilling = FilmBilling.All,
    val films: List<FilmUiModel> = emptyList(),
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
) {
    /** The chosen options as query filters. */
    val filters: List<DimensionFilter>
        get() = dimensions.mapNotNull { dimension ->
            selectedOptions[dimension.code]
                ?.let { index -> dimension.options.getOrNull(index) }
                ?.let { option -> DimensionFilter(dimension.code, option.id) }
        }

    /** What the film list depends on; a sub-channel narrows the channel. */
    val queryIdentity: AllFilmQueryIdentity
        get() = AllFilmQueryIdentity(subChannelId ?: categoryId, filters, sort, billing.key)
}
