/*
 * Sends the episodes of each received value downstream; every value must be a DownloadSelectState,
 * or the cast fails.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import kotlinx.coroutines.flow.FlowCollector

class EpisodesMapCollector<T>(
    private val collector: FlowCollector<List<DownloadEpisode>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as DownloadSelectState).episodes)
    }
}
