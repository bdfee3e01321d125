/*
 * Download-entry lifecycle states; the downloaded-episode list keeps only COMPLETED entries.
 */
package com.yy.myuko.shared.domain.cache.model

/**
 * 缓存（下载）条目的状态：排队、下载中、暂停、已完成、失败。
 */
enum class CacheStatus {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
}
