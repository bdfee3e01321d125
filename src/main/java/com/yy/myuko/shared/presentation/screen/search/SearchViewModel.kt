package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.home.model.HomeVideo
import com.yy.myuko.shared.domain.search.model.AllVideosResult
import com.yy.myuko.shared.domain.search.model.SearchConfig
import com.yy.myuko.shared.domain.search.usecase.AllVideosUseCase
import com.yy.myuko.shared.domain.search.usecase.GetSearchConfigUseCase
import com.yy.myuko.shared.domain.search.usecase.GetSearchSuggestionsUseCase
import com.yy.myuko.shared.domain.search.usecase.SearchHistoryUseCase
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/** The search page: hot words and history, suggestions while typing, paged results. */
class SearchViewModel : StateMachineMviViewModel<SearchUiState, SearchAction, Any>(), KoinComponent {
    internal val searchHistoryUseCase: SearchHistoryUseCase by lazy(SearchHistoryUseCaseProvider(this, null) { parametersOf() })
    private val searchConfigUseCase: GetSearchConfigUseCase by lazy(SearchConfigUseCaseProvider(this, null) { parametersOf() })
    private val suggestionsUseCase: GetSearchSuggestionsUseCase by lazy(SearchSuggestionsUseCaseProvider(this, null) { parametersOf() })
    private val allVideosUseCase: AllVideosUseCase by lazy(AllVideosUseCaseProvider(this, null) { parametersOf() })

    override val initialize: FlowReduxStateMachineFactory<SearchUiState, SearchAction>.() -> Unit = {
        initializeWith { SearchUiState.Search() }
    }

    override val spec: FlowReduxBuilder<SearchUiState, SearchAction>.() -> Unit = {
        inState<SearchUiState> {
            onEnter { LoadSearchConfigAction(this@SearchViewModel)(this) }
            collectWhileInState(searchHistoryUseCase.history) { SearchHistoryLoadedAction(this@SearchViewModel)(this, it) }
            on<SearchAction.UpdateSearchText> { UpdateSearchTextAction(this@SearchViewModel)(this, it) }
            on<SearchAction.Search> { ScheduleSearchAction(this@SearchViewModel)(this, it) }
            on<SearchAction.SelectKeyword> { SelectKeywordAction(this@SearchViewModel)(this, it) }
            on<SearchAction.EditSearch> { EditSearchAction(this@SearchViewModel)(this, it) }
            on<SearchAction.BackToResult> { BackToResultAction()(this, it) }
            on<SearchAction.BackToSearch> { BackToSearchAction(this@SearchViewModel)(this, it) }
            on<SearchAction.ClearAllHistory> { ClearAllHistoryAction(this@SearchViewModel)(this, it) }
            on<SearchAction.RemoveHistory> { RemoveHistoryAction(this@SearchViewModel)(this, it) }
        }
        inState<SearchUiState.Search> {
            untilIdentityChanges({ it.pendingSearchQuery }) {
                onEnter(SuggestionsLoader(this@SearchViewModel))
            }
            condition({ it.pendingSearchKeyword != null }) {
                untilIdentityChanges({ it.pendingSearchKeyword to it.pendingSearchScope }) {
                    onEnter(PendingSearchLoader(this@SearchViewModel))
                }
            }
        }
        inState<SearchUiState.Result> {
            on<SearchAction.LoadMore>(handler = LoadMoreReducer())
            condition({ it.isLoadingMore }) {
                onEnter(MoreResultsLoader(this@SearchViewModel))
            }
        }
    }

    internal suspend fun loadSearchConfig(state: ChangeableState<SearchUiState>): ChangedState<SearchUiState> =
        searchConfigUseCase().fold({ state.noChange() }, { config -> state.mutate { applySearchConfig(this@SearchViewModel, config, this) } })

    internal suspend fun loadSuggestions(state: ChangeableState<SearchUiState.Search>): ChangedState<SearchUiState> {
        val query = state.snapshot.pendingSearchQuery
        if (query.isBlank()) return state.mutate { copy(suggestions = emptyList()) }
        // Typing restarts this block; only text that rests for a moment is asked about.
        delay(SUGGEST_DEBOUNCE_MILLIS)
        val titles = suggestionsUseCase(query).getOrNull() ?: return state.noChange()
        return state.mutate { updateSearchResults(titles, query, this) }
    }

    internal suspend fun loadPendingSearch(state: ChangeableState<SearchUiState.Search>): ChangedState<SearchUiState> {
        val search = state.snapshot
        val keyword = search.pendingSearchKeyword ?: return state.noChange()
        val scope = search.pendingSearchScope ?: keyword
        return allVideosUseCase(scope, 1, PAGE_SIZE).fold(
            { state.override { toResult(keyword, scope, SearchResultUiModel.Error, 1, false) } },
            { result -> state.override { applyAllVideosResult(this@SearchViewModel, keyword, result, this) } },
        )
    }

    internal suspend fun loadMoreResults(state: ChangeableState<SearchUiState.Result>): ChangedState<SearchUiState> {
        val current = state.snapshot
        return allVideosUseCase(current.searchScope, current.page + 1, PAGE_SIZE).fold(
            { state.mutate { copy(isLoadingMore = false, loadMoreError = true) } },
            { result -> state.mutate { withAllVideosResult(result, current.page + 1, this) } },
        )
    }

    /** Queues a search for [name]; [searchScope] is the keyword the server is asked for. Blank asks nothing. */
    internal fun ChangeableState<SearchUiState>.scheduleSearch(
        name: String,
        searchScope: String = name,
    ): ChangedState<SearchUiState> {
        if (searchScope.isBlank()) return noChange()
        return override { applyQuery(this@SearchViewModel, name.trim(), searchScope.trim(), this) }
    }

    internal fun SearchUiState.toSearch(
        query: String = (this as? SearchUiState.Result)?.query ?: (this as SearchUiState.Search).pendingSearchQuery,
        history: List<String> = searchHistory,
        pendingSearchKeyword: String? = (this as? SearchUiState.Search)?.pendingSearchKeyword,
        pendingSearchScope: String? = (this as? SearchUiState.Search)?.pendingSearchScope,
        sourceResult: SearchUiState.Result? = this as? SearchUiState.Result ?: (this as SearchUiState.Search).sourceResult,
    ): SearchUiState.Search = SearchUiState.Search(
        defaultKeyword = defaultKeyword,
        hotSearchTitle = hotSearchTitle,
        recommendFilms = recommendFilms,
        searchHistory = history,
        pendingSearchQuery = query,
        pendingSearchKeyword = pendingSearchKeyword,
        pendingSearchScope = pendingSearchScope,
        sourceResult = sourceResult,
    )

    internal fun SearchUiState.updateCommon(
        defaultKeyword: String = this.defaultKeyword,
        hotSearchTitle: String = this.hotSearchTitle,
        recommendFilms: List<String> = this.recommendFilms,
        searchHistory: List<String> = this.searchHistory,
    ): SearchUiState = when (this) {
        is SearchUiState.Search -> copy(defaultKeyword = defaultKeyword, hotSearchTitle = hotSearchTitle, recommendFilms = recommendFilms, searchHistory = searchHistory)
        is SearchUiState.Result -> copy(defaultKeyword = defaultKeyword, hotSearchTitle = hotSearchTitle, recommendFilms = recommendFilms, searchHistory = searchHistory)
    }

    private fun SearchUiState.toResult(query: String, scope: String, result: SearchResultUiModel, page: Int, hasMore: Boolean) =
        SearchUiState.Result(defaultKeyword, hotSearchTitle, recommendFilms, searchHistory, query, scope, result, page, hasMoreResults = hasMore)

    companion object {
        private const val PAGE_SIZE = 20
        private const val SUGGEST_DEBOUNCE_MILLIS = 300L

        internal fun applySearchConfig(viewModel: SearchViewModel, config: SearchConfig, state: SearchUiState): SearchUiState =
            with(viewModel) {
                state.updateCommon(
                    defaultKeyword = config.hotKeywords.firstOrNull().orEmpty(),
                    hotSearchTitle = "热门搜索",
                    recommendFilms = config.hotKeywords,
                )
            }

        internal fun updateSearchResults(list: List<String>, query: String, state: SearchUiState.Search): SearchUiState.Search =
            // Suggestions for text that has changed since are dropped.
            if (state.pendingSearchQuery != query) state else state.copy(suggestions = list.map { SuggestUiItem(it, query, emptyList()) })

        internal fun applyQuery(viewModel: SearchViewModel, name: String, scope: String, state: SearchUiState): SearchUiState.Search =
            with(viewModel) { state.toSearch(query = name, pendingSearchKeyword = name, pendingSearchScope = scope) }

        internal fun applyAllVideosResult(viewModel: SearchViewModel, keyword: String, result: AllVideosResult, state: SearchUiState.Search): SearchUiState =
            with(viewModel) {
                val items = result.videos.map { it.toSearchResultUiItem() }
                state.toResult(
                    query = keyword,
                    scope = state.pendingSearchScope ?: keyword,
                    result = if (items.isEmpty()) SearchResultUiModel.NoResult else SearchResultUiModel.Result(items),
                    page = 1,
                    hasMore = result.hasMore,
                )
            }

        internal fun withAllVideosResult(result: AllVideosResult, page: Int, state: SearchUiState.Result): SearchUiState.Result {
            val shown = (state.result as? SearchResultUiModel.Result)?.results.orEmpty()
            return state.copy(
                result = SearchResultUiModel.Result(shown + result.videos.map { it.toSearchResultUiItem() }),
                page = page,
                isLoadingMore = false,
                hasMoreResults = result.hasMore,
                loadMoreError = false,
            )
        }

        private fun HomeVideo.toSearchResultUiItem() = SearchResultUiItem(
            id = id.toLongOrNull() ?: 0L,
            name = title,
            imageUrl = coverUrl.ifEmpty { posterUrl },
            tags = tags.split(',', ' ', '/').filter { it.isNotBlank() },
            score = score.toFloat().takeIf { it > 0f },
            quality = badgeTag?.name,
            episodeStatus = when {
                isFinished -> "已完结 共${totalEpisodes}集"
                currentEpisodes > 0 -> "更新至${currentEpisodes}集"
                else -> updateSchedule
            },
        )
    }
}
