/*
 * Pairs one page of favorite items with its paging info.
 */
package com.yy.myuko.shared.domain.favorite.model

import com.yy.myuko.business.base.domain.PageInfo

data class FavoriteListResult(
    val items: List<FavoriteItem>,
    val pageInfo: PageInfo
)
