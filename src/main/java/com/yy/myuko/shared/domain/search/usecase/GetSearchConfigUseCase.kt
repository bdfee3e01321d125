/*
 * Loads the search page's hot keywords from the repository and converts a failure to a
 * GenericError.
 */
package com.yy.myuko.shared.domain.search.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.search.SearchRepository
import com.yy.myuko.shared.domain.search.model.SearchConfig

class GetSearchConfigUseCase(
    private val repository: SearchRepository,
) {
    /**
     * A successful config passes through unchanged; only the Left side goes through
     * mapLeftGenericError.
     */
    suspend operator fun invoke(): Either<GenericError, SearchConfig> = repository.getSearchConfig().mapLeftGenericError()
}
