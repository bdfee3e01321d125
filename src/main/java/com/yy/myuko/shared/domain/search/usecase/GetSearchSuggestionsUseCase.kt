package com.yy.myuko.shared.domain.search.usecase

import arrow.core.Either
import arrow.core.right
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.search.SearchRepository

/** Titles completing the typed text; blank text asks nothing and gives none. */
class GetSearchSuggestionsUseCase(
    private val repository: SearchRepository,
) {
    suspend operator fun invoke(keyword: String): Either<GenericError, List<String>> =
        if (keyword.isBlank()) emptyList<String>().right() else repository.getSuggestions(keyword.trim()).mapLeftGenericError()
}
