/*
 * Joins one cached episode entry with its watch status into a single value.
 */
package com.yy.myuko.shared.domain.cache.model

import com.yy.myuko.shared.domain.playback.model.EpisodeWatchStatus

data class DownloadedEpisode(
    val cache: CachedEpisodeEntry,
    val watchStatus: EpisodeWatchStatus,
)
