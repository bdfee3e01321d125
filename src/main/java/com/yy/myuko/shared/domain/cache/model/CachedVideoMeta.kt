/*
 * Cached video metadata, where the cover local path and aspect ratio may be null.
 */
package com.yy.myuko.shared.domain.cache.model

data class CachedVideoMeta(
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val coverLocalPath: String?,
    val defaultAspectRatio: String?,
    val isLocalOnly: Boolean,
)
