/*
 * Decodes the cache-list payload; missing fields fall back to a zeroed summary and an empty list.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class CacheListApiData(
    val cachingSummary: CachingSummaryApiData = CachingSummaryApiData(),
    val downloadedShows: List<DownloadedShowApiItem> = emptyList(),
)
