/*
 * Serializable sort option: a wire key, a display label and an ordering number.
 */
package com.yy.myuko.shared.data.category.model

import kotlinx.serialization.Serializable

@Serializable
data class SortOptionApiItem(
    val key: SortOptionApiKey,
    val label: String,
    val order: Int,
)
