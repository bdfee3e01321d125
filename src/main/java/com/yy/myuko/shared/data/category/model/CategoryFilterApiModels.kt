/*
 * Serializable wire shapes for the category filter and category video calls: a request that
 * carries the category id, a reply of filter dimensions with their options plus sort options, and
 * one page of home-style video items with its page info.
 */
package com.yy.myuko.shared.data.category.model

import com.yy.myuko.business.base.data.PageInfoApi
import com.yy.myuko.shared.data.home.model.HomeVideoApiItem
import kotlinx.serialization.Serializable

@Serializable
data class FilterOptionApiItem(
    val optionId: String,
    val label: String,
)

/** One filter dimension of `category/filters` (e.g. area) with its options. */
@Serializable
data class DimensionApiItem(
    val dimensionCode: String,
    val name: String,
    val options: List<FilterOptionApiItem> = emptyList(),
)

/**
 * Absent lists decode as empty, so a reply with no dimensions or no sort options still parses.
 */
@Serializable
data class CategoryFiltersApiData(
    val dimensions: List<DimensionApiItem> = emptyList(),
    val sortOptions: List<SortOptionApiItem> = emptyList(),
)

/**
 * The only field sent for a filters lookup is the category id.
 */
@Serializable
data class CategoryFiltersRequest(
    val categoryId: String,
)

/** One page of `category/videos`. */
@Serializable
data class CategoryVideosApiData(
    val videos: List<HomeVideoApiItem> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)
