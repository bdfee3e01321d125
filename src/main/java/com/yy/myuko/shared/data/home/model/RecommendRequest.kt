/*
 * Serializable request holding a category id, defaulting to no tags, page 1 and 20 items per page.
 */
package com.yy.myuko.shared.data.home.model

import kotlinx.serialization.Serializable

@Serializable
data class RecommendRequest(
    val categoryId: String,
    val tags: List<String> = emptyList(),
    val pageIndex: Int = 1,
    val pageSize: Int = 20
)
