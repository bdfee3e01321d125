/*
 * Fetches paged video modules for a keyword from HomeRepository, passing the repository's Either
 * through mapLeftGenericError so callers receive a GenericError on the left.
 */
package com.yy.myuko.shared.domain.home.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.home.model.VideoModulesResult
import com.yy.myuko.shared.domain.home.repository.HomeRepository

class GetVideoModulesUseCase(
    private val homeRepository: HomeRepository
) {
    /**
     * Defaults request page 1 of 20 items, and operator invoke lets callers write
     * useCase(keyword).
     */
    suspend operator fun invoke(
        keyword: String,
        page: Int = 1,
        pageSize: Int = 20
    ): Either<GenericError, VideoModulesResult> {
        return homeRepository.getVideoModules(keyword, page, pageSize).mapLeftGenericError()
    }
}
