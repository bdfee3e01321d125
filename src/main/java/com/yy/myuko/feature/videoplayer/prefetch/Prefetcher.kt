package com.yy.myuko.feature.videoplayer.prefetch

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheWriter
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.stableKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Warms [cache] with the first [prefetchBytes] of remote sources, one job per source; a player
 * reading through the same cache then starts from disk. Local sources need no warming.
 */
@OptIn(UnstableApi::class)
class Prefetcher(private val cache: Cache, private val prefetchBytes: Long = 4L * 1024 * 1024) {
    private val jobs = mutableMapOf<String, Job>()

    /** Starts warming [playable] in [scope] unless it is local or already being warmed. */
    fun prefetch(scope: CoroutineScope, playable: Playable) {
        if (playable !is Playable.Remote) return
        synchronized(jobs) {
            if (jobs[playable.stableKey]?.isActive == true) return
            val upstream = DefaultHttpDataSource.Factory().setDefaultRequestProperties(playable.headers)
            val writer = CacheWriter(
                prefetchDataSourceFactory(cache, upstream).createDataSource(),
                DataSpec.Builder().setUri(playable.url).setLength(prefetchBytes).build(),
                null,
                null,
            )
            val job = scope.launch(Dispatchers.IO) {
                val stopper = launch(start = CoroutineStart.UNDISPATCHED) {
                    try { awaitCancellation() } finally { writer.cancel() }
                }
                runCatching { writer.cache() }
                stopper.cancel()
            }
            jobs[playable.stableKey] = job
        }
    }

    fun cancel(playable: Playable) {
        synchronized(jobs) { jobs.remove(playable.stableKey) }?.cancel()
    }

    fun cancelAll() {
        synchronized(jobs) { jobs.values.toList().also { jobs.clear() } }.forEach { it.cancel() }
    }
}
