/*
 * Forwards one recommendations request to HomeRepository, with errors mapped to GenericError.
 */
package com.yy.myuko.shared.domain.home.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.home.model.RecommendationResult
import com.yy.myuko.shared.domain.home.repository.HomeRepository

/** One page of recommended films for [id] (a category id, or "" for all). */
class GetRecommendationsUseCase(
    private val homeRepository: HomeRepository,
) {
    /**
     * The page arrives as a string and is sent as an Int. A value that does not parse, such as
     * "abc" or "", becomes page 1, while "3" stays 3.
     */
    suspend operator fun invoke(
        id: String = "",
        page: String = "1",
        limit: Int = 20,
    ): Either<GenericError, RecommendationResult> =
        homeRepository.getRecommendations(id, page.toIntOrNull() ?: 1, limit).mapLeftGenericError()
}
