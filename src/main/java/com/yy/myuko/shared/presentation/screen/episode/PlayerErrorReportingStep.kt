/*
 * Handles a player's state change while an episode is in the Playing state. Anything other than an
 * ERROR from the player bound to that playback is ignored. It first sends a playback-error
 * diagnostic tagged with the state's playbackAttemptEpoch and session key, and then recovers
 * according to the kind of playable. Local and local HLS sources have their cached files deleted
 * in the background. Remote failures evict the episode's preload and pool entries. Each path then
 * ends by dispatching either a ReportPlaybackError or a fallback to remote playback.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import com.yy.myuko.core.system.launchInBackground
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.PlayerErrorKind
import com.yy.myuko.feature.videoplayer.player.PlayerErrorKindAware
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.readPlaybackDiagnosticError
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSessionKey
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState

/**
 * Handles MediampPlayer playback errors for a user-visible Playing state.
 *
 * Responsibilities:
 * - Check if player is still bound to current playback
 * - Map error state to error action with lastErrorKind
 * - Fire playback-error diagnostic to coordinator
 * - Handle Local→report error for local-only players, otherwise fall back to remote
 * - Handle Remote→clean preload cache and player pool, dispatch ReportPlaybackError (NO auto-switch)
 * - Handle LocalHls→dispatch ReportPlaybackError
 */
class PlayerErrorReportingStep(
    private val viewModel: EpisodeViewModel,
) {
    /**
     * The pair holds the emitting player and the state it just entered.
     */
    suspend operator fun invoke(
        state: State<EpisodeState.Active>,
        pair: Pair<MediampPlayer, MediampPlaybackState>,
    ) {
        val (player, playerState) = pair
        // One snapshot is read, so every check and message below sees the same state.
        val active = state.snapshot

        // Any playback state other than Playing returns without reporting.
        val playing = active.playback as? PlaybackState.Playing
            ?: return

        // An error from a player no longer bound to this Playing state is dropped, so it cannot
        // tear down the current playback.
        if (!viewModel.isPlayerBoundToPlayback(player, playing)) return
        if (playerState != MediampPlaybackState.ERROR) return

        // Players without PlayerErrorKindAware, or with no recorded kind, report Unknown.
        val errorKind = (player as? PlayerErrorKindAware)?.lastErrorKind?.value ?: PlayerErrorKind.Unknown
        // When the player supplies a diagnostic error, its code and message take precedence over
        // errorKind.name and the fixed per-source message below.
        val diagnosticError = readPlaybackDiagnosticError(player)

        val message = when (playing.currentPlayable) {
            is Playable.Local -> "本地缓存播放失败"
            is Playable.LocalHls -> "本地 HLS 播放失败"
            is Playable.Remote -> "远程视频播放失败"
        }

        // The diagnostic is sent before any recovery action is dispatched.
        viewModel.playbackDiagnosticCoordinator.playbackError(
            expectedAttemptId = active.playbackAttemptEpoch,
            expectedPlaybackKey = playing.toPlaybackDiagnosticSessionKey(),
            errorCode = diagnosticError?.code ?: errorKind.name,
            errorMessage = diagnosticError?.message ?: message,
        )

        when (val playable = playing.currentPlayable) {
            is Playable.Local -> {
                val currentCatalog = getCurrentCatalog(active)
                // This is true only when the catalog, the player entry and its flag are all
                // present and set. A missing catalog or player counts as not local-only, which
                // leads to the remote fallback.
                val isLocalOnlyPlayer = currentCatalog?.getPlayer(playing.selection.playerCode)?.isLocalOnly == true
                EpisodeViewModel.PlaybackLogger.d {
                    "event=local_playback_failed videoId=${active.videoId} episodeNum=${playing.selection.episodeNum} " +
                        "partId=${playable.partId} isLocalOnly=$isLocalOnlyPlayer"
                }
                // Deletion runs in the background and happens on both branches, so it never delays
                // the dispatch.
                viewModel.launchInBackground { DeleteLocalCacheAction(playable)(viewModel) }
                if (isLocalOnlyPlayer) {
                    viewModel.dispatchAction(
                        EpisodeAction.ReportPlaybackError("播放链接已失效，点重试重新加载"),
                    )
                } else {
                    // Fall back to online playback for the same selection.
                    viewModel.dispatchAction(EpisodeAction.InternalFallbackToRemote(playing.selection))
                    Toaster.show("本地缓存失效,已切换在线播放")
                }
            }
            is Playable.Remote -> {
                // Remote failure: drop the preloaded entry and the pool's loaded playable, then dispatch error
                val episodeKey = EpisodeViewModel.episodeTag(playing.selection.episodeName, playing.selection.episodeNum)

                // preloadCache is shared and guarded by cacheLock, so the removal happens inside
                // it.
                synchronized(viewModel.cacheLock) {
                    viewModel.preloadCache.remove(episodeKey)
                }
                viewModel.playerPool.clearLoadedPlayable(episodeKey)

                // The kind is read again here without the Unknown default, so kind may be null.
                val lastErrorKind = (player as? PlayerErrorKindAware)?.lastErrorKind?.value
                EpisodeViewModel.PlaybackLogger.w {
                    "event=remote_playback_failed videoId=${active.videoId} episodeNum=${playing.selection.episodeNum} " +
                        "playerCode=${playing.selection.playerCode} errorKind=$lastErrorKind"
                }

                viewModel.dispatchAction(
                    EpisodeAction.ReportPlaybackError("视频加载失败，请重试", kind = lastErrorKind),
                )
            }
            is Playable.LocalHls -> {
                EpisodeViewModel.PlaybackLogger.w {
                    "event=local_hls_playback_failed videoId=${active.videoId} " +
                        "episodeNum=${playing.selection.episodeNum} partId=${playable.partId}"
                }
                // As in the Local case, the HLS cache is deleted in the background, but there is
                // no remote fallback.
                viewModel.launchInBackground { DeleteLocalHlsCacheAction(playable)(viewModel) }
                viewModel.dispatchAction(EpisodeAction.ReportPlaybackError("播放链接已失效，点重试重新加载"))
            }
        }
    }
}
