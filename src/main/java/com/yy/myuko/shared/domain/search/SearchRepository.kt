package com.yy.myuko.shared.domain.search

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.search.model.AllVideosResult
import com.yy.myuko.shared.domain.search.model.SearchConfig
import kotlinx.coroutines.flow.StateFlow

/** Film search on the server plus the search history kept on this device. */
interface SearchRepository {
    suspend fun searchVideos(keyword: String, page: Int, pageSize: Int): Either<DomainError, AllVideosResult>

    suspend fun getSearchConfig(): Either<DomainError, SearchConfig>

    suspend fun getSuggestions(keyword: String): Either<DomainError, List<String>>

    /** Newest first. */
    val searchHistory: StateFlow<List<String>>

    fun addHistory(keyword: String)

    fun removeHistory(keyword: String)

    fun clearHistory()
}
