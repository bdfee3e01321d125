/*
 * Builds diagnostic values from episode playback state: an identity string, a remote playback
 * host, a session key and a snapshot combining them. toPlaybackDiagnosticSnapshot calls the other
 * helpers and reads whatever fields the current PlaybackState subtype carries.
 */
package com.yy.myuko.shared.presentation.screen.episode.diagnostic

import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.stableKey
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.VideoDetailState
import com.yy.myuko.shared.presentation.screen.episode.currentCatalog

import io.ktor.http.Url

private val PlaybackDiagnosticMapperLogger = logger("PlaybackDiagnosticMapper")

internal fun playbackDiagnosticIdentity(
    videoId: String,
    episodeNum: Int?,
): String {
    // A null episode leaves an empty suffix, so video "123" with no episode gives "123:" and with
    // episode 5 gives "123:5".
    return "$videoId:${episodeNum?.toString().orEmpty()}"
}

fun String.toDiagnosticHostOrNull(): String? {
    // Only http and https addresses are parsed; any other scheme yields null without logging.
    if (!startsWith("http://") && !startsWith("https://")) return null
    // Parse failures are logged and turned into null, and a blank host is also reported as null.
    return runCatching { Url(this).host }
        .onFailure {
            PlaybackDiagnosticMapperLogger.w(it) { "播放诊断无法解析播放地址 host" }
        }
        .getOrNull()
        ?.takeIf { it.isNotBlank() }
}

fun PlaybackState.Playing.toPlaybackDiagnosticSessionKey(): String {
    // Any change of player, episode or playable produces a different key, since all four parts are
    // joined with colons.
    return listOf(
        selection.playerCode,
        selection.episodeName,
        selection.episodeNum,
        currentPlayable.stableKey,
    ).joinToString(separator = ":")
}

internal fun EpisodeState.Active.toPlaybackDiagnosticSnapshot(): PlaybackDiagnosticSnapshot {
    val playback = playback
    val selection = playback.selection
    val playingState = playback as? PlaybackState.Playing
    // Quality comes from the selected quality while playing, the current one while preparing, or
    // the target while idle; other states give null.
    val currentQuality = playingState?.selectedQuality?.quality?.code
        ?: (playback as? PlaybackState.Preparing)?.currentQuality?.code
        ?: (playback as? PlaybackState.Idle)?.targetQuality?.code
    // Prefer the display name of the player, falling back to its code
    val playerCode = selection?.playerCode?.let { code ->
        (videoDetail as? VideoDetailState.Success)
            ?.detail
            ?.playerCodeToName
            ?.get(code)
            ?: currentCatalog?.getPlayer(code)?.playerName
            ?: code
    }
    // Only remote playables have a URL, so any other playable leaves the host null.
    val remoteUrl = (playingState?.currentPlayable as? Playable.Remote)?.url
    val playbackHost = remoteUrl?.toDiagnosticHostOrNull()
    val playbackSessionKey = playingState?.toPlaybackDiagnosticSessionKey()
    // The numeric video id is kept only when it parses as a positive long, and an attempt counts
    // as active only in the ad, preparing and playing states.
    return PlaybackDiagnosticSnapshot(
        context = PlaybackDiagnosticContext(
            playbackDiagnosticIdentity(videoId, selection?.episodeNum),
            videoId.toLongOrNull()?.takeIf { it > 0 },
            selection?.episodeNum?.toLong(),
            playerCode,
            currentQuality,
            playbackHost,
        ),
        isPlaybackAttemptActive = playback is PlaybackState.AdPending
            || playback is PlaybackState.Preparing
            || playback is PlaybackState.Playing,
        attemptId = playbackAttemptEpoch,
        playbackKey = playbackSessionKey,
    )
}
