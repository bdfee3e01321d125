package com.yy.myuko.shared.domain.search.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.search.SearchRepository
import com.yy.myuko.shared.domain.search.model.AllVideosResult

/** Searches films by keyword, a page at a time; a searched keyword goes into the history. */
class AllVideosUseCase(
    private val repository: SearchRepository,
) {
    suspend operator fun invoke(keyword: String, page: Int = 1, pageSize: Int = 20): Either<GenericError, AllVideosResult> {
        if (page == 1) repository.addHistory(keyword)
        return repository.searchVideos(keyword, page, pageSize).mapLeftGenericError()
    }
}
