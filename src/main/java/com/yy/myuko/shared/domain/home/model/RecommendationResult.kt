package com.yy.myuko.shared.domain.home.model

import com.yy.myuko.business.base.domain.PageInfo

/** 推荐分页结果 */
data class RecommendationResult(
    val title: String,
    val videos: List<HomeVideo>,
    val hasMore: Boolean,
    val pageInfo: PageInfo,
)
