package com.yy.myuko.shared.domain.search.usecase

import com.yy.myuko.shared.domain.search.SearchRepository
import kotlinx.coroutines.flow.StateFlow

/** The device's search history: read, drop one keyword, or clear. */
class SearchHistoryUseCase(
    private val repository: SearchRepository,
) {
    val history: StateFlow<List<String>> get() = repository.searchHistory

    fun removeHistory(keyword: String) = repository.removeHistory(keyword)

    fun clearAll() = repository.clearHistory()
}
