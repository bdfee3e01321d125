package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.orchestrator.EpisodeTag
import com.yy.myuko.shared.presentation.screen.episode.preload.PreloadEntry
import org.tallator.mediamp.PlaybackState

/**
 * 播放器已存在且 preload 已完成时快速 resume。
 */
internal suspend fun EpisodeViewModel.handleResumePreloaded(episodeName: String) {
    // Captured before any suspending call. The later comparisons only log whether another switch
    // changed the active session meanwhile; the overwrite happens either way.
    val activeBefore = _activePlayerSession.value.episodeTag
    EpisodeViewModel.SwitchRaceLogger.d {
        "handleResumePreloaded ENTER " +
                "tag=$episodeName activeBefore=$activeBefore"
    }
    val existingPlayer = playerPool.get(episodeName)

    if (existingPlayer == null) {
        // Only a Resolved preload entry yields a playable, and the cache is read under cacheLock.
        val playable = synchronized(cacheLock) {
            (preloadCache[episodeName] as? PreloadEntry.Resolved)?.source?.currentPlayable
        }
        if (playable == null) {
            logger.w { "handleResumePreloaded: no player and no cache for $episodeName" }
            // A fresh player becomes active with no playable bound here.
            val acquired = playerPool.acquire(episodeName)
            setActivePlayerSession(episodeName, acquired)
        } else {
            // 播放器已被 evict，尝试从缓存重建
            logger.d { "handleResumePreloaded: player evicted for $episodeName, re-acquiring and playing from cache" }
            val reloaded = playerPool.acquire(episodeName)
            EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE bindPlayable(evicted) tag=$episodeName activeBefore=$activeBefore activeNow=${_activePlayerSession.value.episodeTag}" }
            bindPlayableWithDiagnosticReset(reloaded, playable)
            val activeTagAfter = _activePlayerSession.value.episodeTag
            val stale = activeTagAfter != activeBefore
            EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded AFTER bindPlayable(evicted) tag=$episodeName activeBefore=$activeBefore activeNow=$activeTagAfter stale=$stale" }
            // Recorded after binding so the lookup before orchestrator.setActive finds this
            // playable.
            playerPool.setLoadedPlayable(episodeName, playable)
            val activeTagBeforeOverwrite = _activePlayerSession.value.episodeTag
            val willOverwriteReload = activeTagBeforeOverwrite != activeBefore
            EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE overwrite(evicted) tag=$episodeName activeBefore=$activeBefore activeNow=$activeTagBeforeOverwrite willOverwrite=$willOverwriteReload" }
            setActivePlayerSession(episodeName, reloaded)
        }
    } else {
        // Captured once so the value handed to setActivePlayerSession reflects the state before
        // seeking and resuming.
        val finished = existingPlayer.playbackState.value == PlaybackState.FINISHED
        if (existingPlayer.playbackState.value != PlaybackState.ERROR) {
            if (finished) {
                logger.d { "handleResumePreloaded: player finished for $episodeName, rewatch from start" }
                // A finished episode restarts from zero instead of resuming at its end.
                existingPlayer.seekTo(0L)
            } else {
                logger.d { "handleResumePreloaded: resuming player for $episodeName" }
            }
            existingPlayer.resume()
        } else {
            logger.d { "handleResumePreloaded: player in error state for $episodeName, reloading" }
            val playable = synchronized(cacheLock) {
                (preloadCache[episodeName] as? PreloadEntry.Resolved)?.source?.currentPlayable
            }
            // Without a cached playable the errored player is kept as it is
            if (playable != null) {
                EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE bindPlayable(ERROR) tag=$episodeName activeBefore=$activeBefore activeNow=${_activePlayerSession.value.episodeTag}" }
                // The errored player is rebound in place rather than replaced.
                bindPlayableWithDiagnosticReset(existingPlayer, playable)
                val activeTagAfter = _activePlayerSession.value.episodeTag
                val stale = activeTagAfter != activeBefore
                EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded AFTER bindPlayable(ERROR) tag=$episodeName activeBefore=$activeBefore activeNow=$activeTagAfter stale=$stale" }
                playerPool.setLoadedPlayable(episodeName, playable)
            }
        }
        val activeTagBeforeOverwrite = _activePlayerSession.value.episodeTag
        val willOverwrite = activeTagBeforeOverwrite != activeBefore
        EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE overwrite tag=$episodeName activeBefore=$activeBefore activeNow=$activeTagBeforeOverwrite willOverwrite=$willOverwrite" }
        setActivePlayerSession(episodeName, existingPlayer, finished)
    }

    // Runs after the session switch so only this episode's player keeps playing.
    playerPool.pauseAllExcept(episodeName)
    // Settings go to whichever player is active now, normally the one just set.
    applyPlayerSettingsFromState(_activePlayerSession.value.player)
    // The orchestrator is updated only when the pool holds a loaded playable for this episode.
    playerPool.getLoadedPlayable(episodeName)?.let {
        orchestrator.setActive(
            EpisodeTag(episodeName),
            it
        )
    }
    EpisodeViewModel.SwitchFixLogger.d { "handleResumePreloaded COMPLETE tag=$episodeName finalActive=${_activePlayerSession.value.episodeTag}" }
    EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded EXIT tag=$episodeName finalActive=${_activePlayerSession.value.episodeTag}" }
}
