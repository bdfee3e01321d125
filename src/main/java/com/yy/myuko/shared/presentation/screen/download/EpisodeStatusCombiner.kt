/*
 * Returns the cached entries unchanged, paired with a status map keyed by download episode ID; the
 * view model picks each episode's status.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.download.model.DownloadEpisode
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus

/** 將快取項目與下載集數合併為快取清單，以及各集數 ID 對應的主要下載狀態。*/
class EpisodeStatusCombiner(
    private val model: DownloadSelectViewModel,
) {
    suspend operator fun invoke(
        cachedEntries: List<CachedEpisodeEntry>,
        downloadEpisodes: List<DownloadEpisode>,
    ): Pair<List<CachedEpisodeEntry>, Map<Long, EpisodeDownloadStatus>> {
        val statuses = if (downloadEpisodes.isEmpty()) {
            emptyMap()
        } else {
            // If two download episodes share an episode number, associate keeps the ID of the last
            // one.
            val episodeIdMap = downloadEpisodes.associate { it.episodeNumber to it.id }
            val entriesByNum = cachedEntries.groupBy { it.episodeNum }
            entriesByNum.mapNotNull { (epNum, entries) ->
                val epId = episodeIdMap[epNum]
                // Example: cached entries for episodes 1, 1 and 3 with downloads for 1 and 2 give
                // a single key, the ID of episode 1; episode 3 has no ID and is dropped.
                if (epId != null) epId to model.selectDominantStatus(entries) else null
            }.toMap()
        }
        return cachedEntries to statuses
    }
}
