package com.yy.myuko.shared.domain.search.model

/** What the search page offers before anything is typed: the hot keywords. */
data class SearchConfig(
    val hotKeywords: List<String>,
)
