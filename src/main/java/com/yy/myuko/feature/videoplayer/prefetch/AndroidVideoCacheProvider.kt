package com.yy.myuko.feature.videoplayer.prefetch

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

private const val VIDEO_CACHE_BYTES = 512L * 1024 * 1024

private val videoCacheLock = Any()

@Volatile
private var sharedVideoCache: Cache? = null

/**
 * The process-wide cache of streamed video bytes (512 MB, least recently used out first) under
 * the app's cache directory; one instance, as a cache directory takes only one.
 */
@OptIn(UnstableApi::class)
fun videoCache(context: Context): Cache =
    sharedVideoCache ?: synchronized(videoCacheLock) {
        sharedVideoCache ?: SimpleCache(
            File(context.applicationContext.cacheDir, "video-cache"),
            LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_BYTES),
            StandaloneDatabaseProvider(context.applicationContext),
        ).also { sharedVideoCache = it }
    }

/**
 * Reads through [cache], filling it from [upstream]; a cache error falls back to [upstream] and
 * is logged.
 */
@OptIn(UnstableApi::class)
fun cacheDataSourceFactory(cache: Cache, upstream: DataSource.Factory): CacheDataSource.Factory =
    CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstream)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        .setEventListener(LoggingCacheEventListener())

/** Fills [cache] from [upstream] for prefetching; a cache error fails the prefetch. */
@OptIn(UnstableApi::class)
fun prefetchDataSourceFactory(cache: Cache, upstream: DataSource.Factory): CacheDataSource.Factory =
    CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstream)
