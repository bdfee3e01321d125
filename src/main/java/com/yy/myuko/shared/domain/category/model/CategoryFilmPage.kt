package com.yy.myuko.shared.domain.category.model

import com.yy.myuko.shared.domain.home.model.HomeVideo

/** One page of a channel's films under a query. */
data class CategoryFilmPage(
    val films: List<HomeVideo>,
    val pageIndex: Int,
    val hasMore: Boolean,
)
