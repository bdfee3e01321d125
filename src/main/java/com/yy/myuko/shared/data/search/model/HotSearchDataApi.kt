/*
 * Hot-search payload; a missing keywords field decodes as an empty list.
 */
package com.yy.myuko.shared.data.search.model

import kotlinx.serialization.Serializable

@Serializable
data class HotSearchDataApi(
    val keywords: List<String> = emptyList(),
)
