package com.yy.myuko.shared.domain.category

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.category.model.CategoriesResult

interface CategoryRepository {
    suspend fun getCategories(): Either<DomainError, CategoriesResult>
}
