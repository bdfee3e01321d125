package com.yy.myuko.shared.presentation.screen.search

/**
 * The search page: [Search] while typing (hot words, history, suggestions), [Result] once a keyword
 * was searched. Both carry the common part the page shows whichever it is.
 */
sealed interface SearchUiState {
    val defaultKeyword: String
    val hotSearchTitle: String
    val recommendFilms: List<String>
    val searchHistory: List<String>

    data class Search(
        override val defaultKeyword: String = "",
        override val hotSearchTitle: String = "",
        override val recommendFilms: List<String> = emptyList(),
        override val searchHistory: List<String> = emptyList(),
        val pendingSearchQuery: String = "",
        val pendingSearchKeyword: String? = null,
        val pendingSearchScope: String? = null,
        val sourceResult: Result? = null,
        val suggestions: List<SuggestUiItem> = emptyList(),
    ) : SearchUiState

    data class Result(
        override val defaultKeyword: String,
        override val hotSearchTitle: String,
        override val recommendFilms: List<String>,
        override val searchHistory: List<String>,
        val query: String,
        val searchScope: String,
        val result: SearchResultUiModel,
        val page: Int = 1,
        val isLoadingMore: Boolean = false,
        val hasMoreResults: Boolean = false,
        val loadMoreError: Boolean = false,
    ) : SearchUiState
}
