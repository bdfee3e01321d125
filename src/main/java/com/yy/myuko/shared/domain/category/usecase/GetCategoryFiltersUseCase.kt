/*
 * Loads the dimensions and sort orders one channel offers, turning repository failures into
 * GenericError through mapLeftGenericError.
 */
package com.yy.myuko.shared.domain.category.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.category.CategoryRepository
import com.yy.myuko.shared.domain.category.model.CategoryFilters

class GetCategoryFiltersUseCase(
    private val repository: CategoryRepository,
) {
    suspend operator fun invoke(categoryId: String): Either<GenericError, CategoryFilters> =
        repository.getFilters(categoryId).mapLeftGenericError()
}
