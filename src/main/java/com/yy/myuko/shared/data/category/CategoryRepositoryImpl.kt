/*
 * Builds the category API's requests from domain arguments and maps each answer to domain types:
 * the top-level channels, a channel's filter dimensions and sort orders, and a page of films. Each
 * method only maps the Right side, so a Left from CategoryApi reaches the caller unchanged.
 */
package com.yy.myuko.shared.data.category

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.category.api.CategoryApi
import com.yy.myuko.shared.data.category.model.CategoryFiltersRequest
import com.yy.myuko.shared.data.category.model.CategoryVideoListRequest
import com.yy.myuko.shared.data.category.model.DimensionFilterApiItem
import com.yy.myuko.shared.data.category.model.SortOptionApiKey
import com.yy.myuko.shared.data.category.model.TypesRequest
import com.yy.myuko.shared.data.home.model.HomeVideoApiItem
import com.yy.myuko.shared.domain.category.model.CategoryFilmPage
import com.yy.myuko.shared.domain.category.model.CategoryFilters
import com.yy.myuko.shared.domain.category.model.DimensionFilter
import com.yy.myuko.shared.domain.category.model.FilmSort
import com.yy.myuko.shared.domain.category.model.FilterDimension
import com.yy.myuko.shared.domain.category.model.FilterOption
import com.yy.myuko.shared.domain.home.model.HomeVideo
import com.yy.myuko.shared.domain.category.CategoryRepository
import com.yy.myuko.shared.domain.category.model.CategoriesResult
import com.yy.myuko.shared.domain.category.model.Category

/**
 * Filter dimensions and their options keep the server's order; only channels and sort options are
 * re-sorted.
 */
class CategoryRepositoryImpl(
    private val api: CategoryApi,
) : CategoryRepository {

    /** The top-level channels (parent "0"), ordered by their sort order. */
    override suspend fun getCategories(): Either<DomainError, CategoriesResult> =
        api.fetchTypes(TypesRequest(parentId = "0")).map { data ->
            CategoriesResult(data.types.sortedBy { it.sortOrder }.map { Category(it.typeId, it.name, it.code) })
        }

    /** The channel's dimensions, and its sort orders by their order (the ones this app knows). */
    override suspend fun getFilters(categoryId: String): Either<DomainError, CategoryFilters> =
        api.fetchFilters(CategoryFiltersRequest(categoryId)).map { data ->
            CategoryFilters(
                dimensions = data.dimensions.map { d -> FilterDimension(d.dimensionCode, d.name, d.options.map { FilterOption(it.optionId, it.label) }) },
                sorts = data.sortOptions.sortedBy { it.order }.map { it.key.toDomain() },
            )
        }

    /**
     * The page reports more films while pageIndex is below the server's page count: pageIndex 2 of
     * 3 pages gives true, and 3 of 3 gives false. The sort's key, the billing value and each
     * filter's dimension code and option id are sent as given.
     */
    override suspend fun getFilms(
        categoryId: String,
        filters: List<DimensionFilter>,
        sort: FilmSort,
        billing: String,
        pageIndex: Int,
        pageSize: Int,
    ): Either<DomainError, CategoryFilmPage> =
        api.fetchVideos(
            CategoryVideoListRequest(
                pageIndex = pageIndex,
                pageSize = pageSize,
                categoryId = categoryId,
                filters = filters.map { DimensionFilterApiItem(it.dimensionCode, it.optionId) },
                sort = sort.key,
                billing = billing,
            )
        ).map { data -> CategoryFilmPage(data.videos.map { it.toDomain() }, pageIndex, pageIndex < data.pageinfo.pages) }

    /**
     * The when has no else, so it must name every SortOptionApiKey value; adding one without a
     * branch fails to compile.
     */
    private fun SortOptionApiKey.toDomain(): FilmSort = when (this) {
        SortOptionApiKey.Comprehensive -> FilmSort.Comprehensive
        SortOptionApiKey.Newest -> FilmSort.Newest
        SortOptionApiKey.Hottest -> FilmSort.Hottest
        SortOptionApiKey.TopRated -> FilmSort.TopRated
        SortOptionApiKey.MostDiscussed -> FilmSort.MostDiscussed
    }

    /**
     * The arguments are positional, so their order must follow HomeVideo's constructor; the last
     * one is always null.
     */
    private fun HomeVideoApiItem.toDomain() = HomeVideo(
        id, title, subTitle, coverUrl, posterUrl, totalEpisodes, currentEpisodes, isFinished,
        updateSchedule, customText, playCount, score, tags, null,
    )
}
