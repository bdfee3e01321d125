/*
 * Makes an episode the active playback session, reusing its pooled player when one exists. With no
 * pooled player, it acquires one and, if the preload cache holds a resolved playable, binds that
 * playable to it. With a pooled player, it resumes it (restarting from zero if it had finished),
 * or rebinds the cached playable if the player is in ERROR. Every path then sets the session,
 * pauses the other pooled players, applies player settings and, when the pool has a loaded
 * playable for the tag, activates it in the orchestrator. The SwitchRaceLogger lines only record
 * whether the active tag has moved from its value at entry; they do not change the flow.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.orchestrator.EpisodeTag
import com.yy.myuko.shared.presentation.screen.episode.preload.PreloadEntry
import org.tallator.mediamp.PlaybackState

/**
 * 播放器已存在且 preload 已完成时快速 resume。
 */
internal suspend fun EpisodeViewModel.handleResumePreloaded(episodeTag: String) {
    val activeBefore = _activePlayerSession.value.episodeTag
    EpisodeViewModel.SwitchRaceLogger.d {
        "handleResumePreloaded ENTER " +
                "tag=$episodeTag activeBefore=$activeBefore"
    }
    val existingPlayer = playerPool.get(episodeTag)

    if (existingPlayer == null) {
        // Read under cacheLock; only a Resolved entry yields a playable, so a missing entry or any
        // other kind of entry counts as no cache.
        val playable = synchronized(cacheLock) {
            (preloadCache[episodeTag] as? PreloadEntry.Resolved)?.source?.currentPlayable
        }
        if (playable == null) {
            logger.w { "handleResumePreloaded: no player and no cache for $episodeTag" }
            // The player is acquired and set active, but nothing is bound here, so the
            // orchestrator step at the end depends on what the pool already holds for this tag.
            val acquired = playerPool.acquire(episodeTag)
            setActivePlayerSession(episodeTag, acquired)
        } else {
            // 播放器已被 evict，尝试从缓存重建
            logger.d { "handleResumePreloaded: player evicted for $episodeTag, re-acquiring and playing from cache" }
            val reloaded = playerPool.acquire(episodeTag)
            EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE bindPlayable(evicted) tag=$episodeTag activeBefore=$activeBefore activeNow=${_activePlayerSession.value.episodeTag}" }
            bindPlayableWithDiagnosticReset(reloaded, playable)
            val activeTagAfter = _activePlayerSession.value.episodeTag
            val stale = activeTagAfter != activeBefore
            EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded AFTER bindPlayable(evicted) tag=$episodeTag activeBefore=$activeBefore activeNow=$activeTagAfter stale=$stale" }
            // Recorded in the pool so that getLoadedPlayable at the end finds it and the
            // orchestrator gets activated.
            playerPool.setLoadedPlayable(episodeTag, playable)
            val activeTagBeforeOverwrite = _activePlayerSession.value.episodeTag
            val willOverwriteReload = activeTagBeforeOverwrite != activeBefore
            EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE overwrite(evicted) tag=$episodeTag activeBefore=$activeBefore activeNow=$activeTagBeforeOverwrite willOverwrite=$willOverwriteReload" }
            setActivePlayerSession(episodeTag, reloaded)
        }
    } else {
        // Read before seekTo and resume so it reflects the state on entry; it is also passed to
        // the session below.
        val finished = existingPlayer.playbackState.value == PlaybackState.FINISHED
        if (existingPlayer.playbackState.value != PlaybackState.ERROR) {
            if (finished) {
                logger.d { "handleResumePreloaded: player finished for $episodeTag, rewatch from start" }
                existingPlayer.seekTo(0L)
            } else {
                logger.d { "handleResumePreloaded: resuming player for $episodeTag" }
            }
            existingPlayer.resume()
        } else {
            logger.d { "handleResumePreloaded: player in error state for $episodeTag, reloading" }
            val playable = synchronized(cacheLock) {
                (preloadCache[episodeTag] as? PreloadEntry.Resolved)?.source?.currentPlayable
            }
            // Without a cached playable the errored player is kept as it is
            if (playable != null) {
                EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE bindPlayable(ERROR) tag=$episodeTag activeBefore=$activeBefore activeNow=${_activePlayerSession.value.episodeTag}" }
                // The errored player is rebound here but is not resumed in this branch.
                bindPlayableWithDiagnosticReset(existingPlayer, playable)
                val activeTagAfter = _activePlayerSession.value.episodeTag
                val stale = activeTagAfter != activeBefore
                EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded AFTER bindPlayable(ERROR) tag=$episodeTag activeBefore=$activeBefore activeNow=$activeTagAfter stale=$stale" }
                playerPool.setLoadedPlayable(episodeTag, playable)
            }
        }
        val activeTagBeforeOverwrite = _activePlayerSession.value.episodeTag
        val willOverwrite = activeTagBeforeOverwrite != activeBefore
        EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded BEFORE overwrite tag=$episodeTag activeBefore=$activeBefore activeNow=$activeTagBeforeOverwrite willOverwrite=$willOverwrite" }
        setActivePlayerSession(episodeTag, existingPlayer, finished)
    }

    playerPool.pauseAllExcept(episodeTag)
    // Uses the player read back from the session rather than a local variable, so the same call
    // covers every branch above.
    applyPlayerSettingsFromState(_activePlayerSession.value.player)
    playerPool.getLoadedPlayable(episodeTag)?.let {
        orchestrator.setActive(
            EpisodeTag(episodeTag),
            it
        )
    }
    EpisodeViewModel.SwitchFixLogger.d { "handleResumePreloaded COMPLETE tag=$episodeTag finalActive=${_activePlayerSession.value.episodeTag}" }
    EpisodeViewModel.SwitchRaceLogger.d { "handleResumePreloaded EXIT tag=$episodeTag finalActive=${_activePlayerSession.value.episodeTag}" }
}
