/*
 * Logs failed danmaku preference reads and forwards player buffering and download-speed reports to
 * the playback diagnostic coordinator. Both handlers follow the same path: unpack the player and
 * its value, require a Playing snapshot, and require that player to be bound to that playback.
 * Only then is the report tagged with the snapshot's attempt epoch and session key.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSessionKey
import org.tallator.mediamp.MediampPlayer

/**
 * The error is only logged, so the caller's preference collection is not stopped by a read
 * failure.
 */
internal suspend fun EpisodeViewModel.logDanmakuPreferenceError(e: Throwable) {
    // 读取失败时只记一条警告，继续沿用当前弹幕配置。
    logger.w { "\u5f39\u5e55\u504f\u597d\u6d41\u8bfb\u53d6\u5931\u8d25, \u4fdd\u6301\u5f53\u524d\u914d\u7f6e: $e" }
}

// ─────────────────────────────────────────────────────────────────────────────
// Player Buffering / Download-Speed handlers
// ─────────────────────────────────────────────────────────────────────────────

internal suspend fun EpisodeViewModel.handlePlayerBuffering(
    state: State<EpisodeState.Active>,
    playerInfo: Pair<MediampPlayer, Boolean>,
) {
    val (mediampPlayer, isBuffering) = playerInfo
    // Any playback state other than Playing drops the event.
    val currentPlayback = state.snapshot.playback as? PlaybackState.Playing ?: return
    // Events from a player that isPlayerBoundToPlayback rejects are dropped, so they are not
    // reported against the current playback.
    if (!isPlayerBoundToPlayback(mediampPlayer, currentPlayback)) return
    playbackDiagnosticCoordinator.bufferingChanged(
        state.snapshot.playbackAttemptEpoch,
        currentPlayback.toPlaybackDiagnosticSessionKey(),
        isBuffering,
    )
}

internal suspend fun EpisodeViewModel.handleDownloadSpeed(
    state: State<EpisodeState.Active>,
    playerInfo: Pair<MediampPlayer, Long>,
) {
    val (mediampPlayer, bytesPerSecond) = playerInfo
    // The same Playing and binding checks as the buffering handler apply before the byte rate is
    // reported.
    val currentPlayback = state.snapshot.playback as? PlaybackState.Playing ?: return
    if (!isPlayerBoundToPlayback(mediampPlayer, currentPlayback)) return
    playbackDiagnosticCoordinator.downloadSpeedChanged(
        state.snapshot.playbackAttemptEpoch,
        currentPlayback.toPlaybackDiagnosticSessionKey(),
        bytesPerSecond,
    )
}
