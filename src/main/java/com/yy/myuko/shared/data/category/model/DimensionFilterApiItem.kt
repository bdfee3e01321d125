/*
 * One filter entry for CategoryVideoListRequest: a dimension code paired with one selected option
 * id.
 */
package com.yy.myuko.shared.data.category.model

import kotlinx.serialization.Serializable

@Serializable
data class DimensionFilterApiItem(
    val dimensionCode: String,
    val optionId: String,
)
