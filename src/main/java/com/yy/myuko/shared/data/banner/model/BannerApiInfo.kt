package com.yy.myuko.shared.data.banner.model

import kotlinx.serialization.Serializable

/**
 * Banner API Info Model
 */
@Serializable
data class BannerApiInfo(
    val id: String,
    val title: String,
    val categoryId: String,
    val imageUrl: String,
    val linkType: Int,
    val linkId: String,
    val linkUrl: String,
    val position: String,
    val sortOrder: Int,
    val status: Int,
    val startTime: Long,
    val endTime: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val appId: String? = null
)
