package com.yy.myuko.shared.domain.banner.model

/**
 * A home banner. [linkType] 1 links to the film [linkId]; other types carry [linkUrl].
 */
data class Banner(
    val id: String,
    val title: String,
    val imageUrl: String,
    val linkType: Int,
    val linkId: String,
    val linkUrl: String,
)

/** The banners of one category, in display order. */
data class BannersResult(
    val banners: List<Banner>,
)
