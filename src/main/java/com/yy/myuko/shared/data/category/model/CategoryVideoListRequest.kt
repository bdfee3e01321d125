/*
 * Describes one paged query for a category's video list, with optional dimension filters, sort and
 * billing.
 */
package com.yy.myuko.shared.data.category.model

import kotlinx.serialization.Serializable

/**
 * Only pageIndex and pageSize must be given; the other fields default to empty.
 */
@Serializable
data class CategoryVideoListRequest(
    val pageIndex: Int,
    val pageSize: Int,
    val categoryId: String = "",
    val filters: List<DimensionFilterApiItem> = emptyList(),
    val sort: String = "",
    val billing: String = "",
)
