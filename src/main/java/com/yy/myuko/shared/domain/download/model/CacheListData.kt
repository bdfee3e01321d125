package com.yy.myuko.shared.domain.download.model

/**
 * Pairs the caching-in-progress summary with the list of downloaded shows.
 */
data class CacheListData(
    val cachingSummary: CachingSummary,
    private val downloadedShows: List<DownloadedShow>
)
