/*
 * Forwards a film-page query to the repository and converts errors to GenericError. The only logic
 * of its own is the default page size.
 */
package com.yy.myuko.shared.domain.category.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.category.CategoryRepository
import com.yy.myuko.shared.domain.category.model.CategoryFilmPage
import com.yy.myuko.shared.domain.category.model.DimensionFilter
import com.yy.myuko.shared.domain.category.model.FilmSort

/** One page of a channel's films, filtered, sorted and limited to a billing ("" for all). */
class GetCategoryFilmsUseCase(
    private val repository: CategoryRepository,
) {
    /**
     * pageSize defaults to 21. pageIndex and billing pass through unchanged; for example,
     * FilmBilling.All.key sends "" for all billings.
     */
    suspend operator fun invoke(
        categoryId: String,
        filters: List<DimensionFilter>,
        sort: FilmSort,
        billing: String,
        pageIndex: Int,
        pageSize: Int = 21,
    ): Either<GenericError, CategoryFilmPage> =
        repository.getFilms(categoryId, filters, sort, billing, pageIndex, pageSize).mapLeftGenericError()
}
