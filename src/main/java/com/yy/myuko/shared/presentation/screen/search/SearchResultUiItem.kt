/*
 * Immutable display data for one search result row.
 */
package com.yy.myuko.shared.presentation.screen.search

/**
 * Every field has a default, so SearchResultUiItem() builds an empty item; score and quality
 * default to null.
 */
data class SearchResultUiItem(
    val id: Long = 0L,
    val name: String = "",
    val imageUrl: String = "",
    val tags: List<String> = emptyList(),
    val score: Float? = null,
    val quality: String? = null,
    val vipLevel : Int = 0,
    val episodeCount: Int = 0,
    val director: String = "",
    val actors: String = "",
    val highlightMatch: String = "",
    val episodeStatus: String = ""
)
