/*
 * Data contract behind the category screens: the channel list, one channel's filters, and a
 * filtered page of films. Each call reports failure as a Left DomainError.
 */
package com.yy.myuko.shared.domain.category

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.category.model.CategoriesResult
import com.yy.myuko.shared.domain.category.model.CategoryFilmPage
import com.yy.myuko.shared.domain.category.model.CategoryFilters
import com.yy.myuko.shared.domain.category.model.DimensionFilter
import com.yy.myuko.shared.domain.category.model.FilmSort

interface CategoryRepository {
    suspend fun getCategories(): Either<DomainError, CategoriesResult>

    suspend fun getFilters(categoryId: String): Either<DomainError, CategoryFilters>

    /**
     * billing is a raw string such as FilmBilling.key, where "" means all. filters carry one
     * chosen option per dimension code.
     */
    suspend fun getFilms(
        categoryId: String,
        filters: List<DimensionFilter>,
        sort: FilmSort,
        billing: String,
        pageIndex: Int,
        pageSize: Int,
    ): Either<DomainError, CategoryFilmPage>
}
