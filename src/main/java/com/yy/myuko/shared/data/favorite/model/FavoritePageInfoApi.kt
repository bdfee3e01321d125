/*
 * Paging totals for a favorites list; both are zero when absent from the decoded data.
 */
package com.yy.myuko.shared.data.favorite.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoritePageInfoApi(
    val total: Int = 0,
    val pages: Int = 0,
)
