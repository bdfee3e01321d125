package com.yy.myuko.shared.presentation.screen.film

import com.yy.myuko.shared.domain.category.model.DimensionFilter
import com.yy.myuko.shared.domain.category.model.FilmSort

/**
 * 影视全部页轻量查询身份，只含会改变列表查询结果的状态，不含 UI、Job 和资源快照。
 */
data class AllFilmQueryIdentity(
    val categoryId: String,
    val filters: List<DimensionFilter>,
    val sort: FilmSort,
    val billing: String
)
