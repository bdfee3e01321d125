/*
 * Implements SearchRepository by mapping SearchApi answers to domain models and passing history
 * calls to SearchHistorySettings. Network calls return an Either with DomainError. History calls
 * are local and synchronous, and their results appear through the history StateFlow, which is
 * exposed unchanged.
 */
package com.yy.myuko.shared.data.search

import arrow.core.Either
import com.yy.myuko.business.base.domain.PageInfo
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.search.api.SearchApi
import com.yy.myuko.shared.data.search.local.SearchHistorySettings
import com.yy.myuko.shared.data.search.model.SearchKeywordRequest
import com.yy.myuko.shared.data.search.model.SearchVideoApiItem
import com.yy.myuko.shared.domain.home.model.HomeVideo
import com.yy.myuko.shared.domain.search.SearchRepository
import com.yy.myuko.shared.domain.search.model.AllVideosResult
import com.yy.myuko.shared.domain.search.model.SearchConfig
import kotlinx.coroutines.flow.StateFlow

class SearchRepositoryImpl(
    private val api: SearchApi,
    private val historySettings: SearchHistorySettings,
) : SearchRepository {

    /**
     * hasMore compares the requested page with the reported page count: page 2 of 3 gives true,
     * and page 3 of 3 gives false.
     */
    override suspend fun searchVideos(keyword: String, page: Int, pageSize: Int): Either<DomainError, AllVideosResult> =
        api.searchVideos(SearchKeywordRequest(keyword, page, pageSize)).map { data ->
            AllVideosResult(
                videos = data.videos.map { it.toDomain() },
                pageInfo = PageInfo(data.pageinfo.total, data.pageinfo.pages),
                hasMore = page < data.pageinfo.pages,
            )
        }

    override suspend fun getSearchConfig(): Either<DomainError, SearchConfig> =
        api.hotSearch().map { SearchConfig(hotKeywords = it.keywords) }

    /**
     * Suggestions reuse the search body, so the default pageIndex 1 and pageSize 20 are sent along
     * with the keyword.
     */
    override suspend fun getSuggestions(keyword: String): Either<DomainError, List<String>> =
        api.suggest(SearchKeywordRequest(keyword)).map { it.suggestions }

    /**
     * The getter returns the settings' own StateFlow, so every collector sees the same updates.
     */
    override val searchHistory: StateFlow<List<String>> get() = historySettings.history

    override fun addHistory(keyword: String) = historySettings.add(keyword)

    override fun removeHistory(keyword: String) = historySettings.remove(keyword)

    override fun clearHistory() = historySettings.clear()

    /**
     * Search items have no badge field, so badgeTag is always null here and tags pass through as
     * the raw string.
     */
    private fun SearchVideoApiItem.toDomain() = HomeVideo(
        id = id,
        title = title,
        subTitle = subTitle,
        coverUrl = coverUrl,
        posterUrl = posterUrl,
        totalEpisodes = totalEpisodes,
        currentEpisodes = currentEpisodes,
        isFinished = isFinished,
        updateSchedule = updateSchedule,
        customText = customText,
        playCount = playCount,
        score = score,
        tags = tags,
        badgeTag = null,
    )
}
