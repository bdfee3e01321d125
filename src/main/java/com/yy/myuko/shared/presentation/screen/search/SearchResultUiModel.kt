/*
 * Search result state: an error, no matches, or a list of result items.
 */
package com.yy.myuko.shared.presentation.screen.search

sealed interface SearchResultUiModel {
    data object Error : SearchResultUiModel
    data object NoResult : SearchResultUiModel
    data class Result(val results: List<SearchResultUiItem>) : SearchResultUiModel
}
