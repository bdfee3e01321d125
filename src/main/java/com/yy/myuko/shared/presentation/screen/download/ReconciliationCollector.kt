/*
 * Writes each pair of cached entries and status map into state: reconcileDownloadStatuses combines
 * them with the pending downloads, and one update replaces both the statuses and the pending
 * downloads.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

class ReconciliationCollector(
    private val model: DownloadSelectViewModel,
) : FlowCollector<Pair<List<CachedEpisodeEntry>, Map<Long, EpisodeDownloadStatus>>> {

    override suspend fun emit(value: Pair<List<CachedEpisodeEntry>, Map<Long, EpisodeDownloadStatus>>) {
        val (cached, statuses) = value
        model.updateState { applyReconciliation(statuses, cached, this) }
    }

    companion object {
        private fun applyReconciliation(
            statuses: Map<Long, EpisodeDownloadStatus>,
            cached: List<CachedEpisodeEntry>,
            state: DownloadSelectState,
        ): DownloadSelectState {
            // Pending downloads come from the state given to the update, so both new fields are
            // derived from the same snapshot.
            val reconciled = reconcileDownloadStatuses(statuses, cached, state.pendingDownloads)
            return state.copy(episodeDownloadStatuses = reconciled.statuses, pendingDownloads = reconciled.remainingPendingDownloads)
        }
    }
}
