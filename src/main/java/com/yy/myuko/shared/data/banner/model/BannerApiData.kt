package com.yy.myuko.shared.data.banner.model

import kotlinx.serialization.Serializable

/**
 * Banner API Response Data Model
 */
@Serializable
data class BannerApiData(
    val success: Boolean,
    val message: String,
    val banners: List<BannerApiInfo>
)
