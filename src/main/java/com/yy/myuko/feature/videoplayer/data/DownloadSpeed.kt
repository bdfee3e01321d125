package com.yy.myuko.feature.videoplayer.data

import kotlinx.coroutines.flow.StateFlow
import org.tallator.mediamp.features.Feature
import org.tallator.mediamp.features.FeatureKey

/** The player's download speed in bytes per second; -1 while unknown. */
interface DownloadSpeed : Feature {
    val speedBps: StateFlow<Long>

    companion object Key : FeatureKey<DownloadSpeed>
}

/** The cached ranges of the playing media, as fractions 0..1 of its duration. */
data class MediaCacheProgressInfo(val cachedRanges: List<ClosedFloatingPointRange<Float>>) {
    companion object {
        val Empty = MediaCacheProgressInfo(emptyList())
    }
}
