/*
 * Suggestion payload; missing suggestions decode as an empty list.
 */
package com.yy.myuko.shared.data.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestApiData(
    val suggestions: List<String> = emptyList(),
)
