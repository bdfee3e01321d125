package com.yy.myuko.shared.data.category

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.category.api.CategoryApi
import com.yy.myuko.shared.data.category.model.TypesRequest
import com.yy.myuko.shared.domain.category.CategoryRepository
import com.yy.myuko.shared.domain.category.model.CategoriesResult
import com.yy.myuko.shared.domain.category.model.Category

class CategoryRepositoryImpl(
    private val api: CategoryApi,
) : CategoryRepository {

    /** The top-level channels (parent "0"), ordered by their sort order. */
    override suspend fun getCategories(): Either<DomainError, CategoriesResult> =
        api.fetchTypes(TypesRequest(parentId = "0")).map { data ->
            CategoriesResult(data.types.sortedBy { it.sortOrder }.map { Category(it.typeId, it.name, it.code) })
        }
}
