/*
 * Search body; paging defaults to pageIndex 1 and pageSize 20.
 */
package com.yy.myuko.shared.data.search.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchKeywordRequest(
    val keyword: String,
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
)
