/*
 * A Flow that maps each emitted DownloadSelectState to its episodes list, wrapping the downstream
 * collector in EpisodesMapCollector every time it is collected.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodesFlowMap(
    private val source: Flow<DownloadSelectState>,
) : Flow<List<DownloadEpisode>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadEpisode>>) {
        source.collect(EpisodesMapCollector(collector))
    }
}
