package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuSegmentPlan
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Resolves the play sources of the next and previous episodes, optionally preloads
 * their videos, and prefetches their danmaku into the cache.
 */
internal suspend fun CoroutineScope.adjacentPreloadWork(
    episodes: List<EpisodeUiItem>,
    currentIndex: Int,
    model: EpisodeViewModel,
    active: EpisodeState.Active,
    catalog: PlayCatalogUiModel,
    sel: EpisodeSelection,
    currentQuality: VideoQualityUi,
    preloadVideos: Boolean,
    requestSession: AccountSessionSnapshot,
) {
    // Next episode is handled before previous; indices past either end are dropped by getOrNull,
    // so the first and last episodes get only one neighbour.
    listOf(currentIndex + 1, currentIndex - 1).forEach { adjIdx ->
        // Stop between adjacents once the scope has been cancelled.
        ensureActive()
        val adj = episodes.getOrNull(adjIdx) ?: return@forEach
        val adjTag = EpisodeViewModel.episodeTag(adj.episodeName, adj.episodeNum)
        // A null source skips only this neighbour; the other one is still tried.
        val adjSource = model.resolveAdjacentSource(
            adj, adjTag, active, catalog, sel, currentQuality, preloadVideos,
        ) ?: return@forEach

        if (preloadVideos) {
            // Each video preload runs in its own child coroutine, so it does not delay resolving
            // the other neighbour.
            launch { model.doPreloadAndPause(adjTag, adjSource.currentPlayable) }
        }

        // Prefetch the whole-season danmaku list only when the current duration does
        // not call for segmenting and the list is not cached yet.
        val providerKey = model._activePlayerSession.value.player.mediaProperties.value?.durationMillis ?: 0L
        val wholeSeasonKey = DanmakuCacheKey(adjTag, requestSession)
        // The check and the later write take the lock separately, so two runs can both fetch and
        // the last write wins.
        val alreadyCached = synchronized(model.cacheLock) { model.danmakuCache.containsKey(wholeSeasonKey) }
        // The current player's duration decides segmenting for both neighbours; with no media
        // properties it counts as 0.
        if (!DanmakuSegmentPlan.shouldSegment(providerKey) && !alreadyCached) {
            launch {
                val ek = EpisodeKey(
                    active.videoId,
                    sel.playerCode,
                    adj.episodeName,
                    adj.episodeNum,
                )
                model.getDanmakuListUseCase(ek).onSuccess { danmaku ->
                    // Only cache when the account session is still the one the request was made for.
                    val cached = synchronized(model.cacheLock) {
                        // The session is checked again at write time, so a login change during the
                        // fetch drops the result rather than caching it.
                        if (model.accountSessionTracker.isCurrent(requestSession, model.observeLoginStateUseCase.current())) {
                            model.danmakuCache[wholeSeasonKey] = danmaku
                            true
                        } else {
                            false
                        }
                    }
                    if (cached) {
                        model.logger.d {
                            "triggerAdjacentPreload: preloaded ${danmaku.size} danmaku for $adjTag, " +
                                "accountGeneration=${requestSession.generation}"
                        }
                    }
                }
            }
        }
    }
}
