package com.yy.myuko.shared.domain.category.model

/** Sort orders of the all-films list; [key] is the backend's sort key. */
enum class FilmSort(val key: String) {
    Comprehensive("comprehensive"),
    Newest("newest"),
    Hottest("hottest"),
    TopRated("top_rated"),
    MostDiscussed("most_discussed"),
}

/** Billing filter of the all-films list; [key] is the backend's billing value ("" for all). */
enum class FilmBilling(val key: String) {
    All(""),
    Free("free"),
    Vip("vip"),
}

/** One chosen option of a filter dimension (e.g. area = 日本). */
data class DimensionFilter(
    val dimensionCode: String,
    val optionId: String,
)

/** One filter dimension of a channel (e.g. 地区) and its options, in display order. */
data class FilterDimension(
    val code: String,
    val name: String,
    val options: List<FilterOption>,
)

data class FilterOption(
    val id: String,
    val label: String,
)

/** The filters and sort orders a channel offers. */
data class CategoryFilters(
    val dimensions: List<FilterDimension>,
    val sorts: List<FilmSort>,
)
