package com.yy.myuko.shared.domain.search.model

import com.yy.myuko.business.base.domain.PageInfo
import com.yy.myuko.shared.domain.home.model.HomeVideo

/** One page of films matching a query; [hasMore] while later pages exist. */
data class AllVideosResult(
    val videos: List<HomeVideo>,
    val pageInfo: PageInfo,
    val hasMore: Boolean,
)
