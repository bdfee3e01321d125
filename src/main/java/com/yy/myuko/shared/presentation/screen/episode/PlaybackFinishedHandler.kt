/*
 * Reacts to player state updates on the Active episode screen. Updates are ignored unless playback
 * is Playing and the emitting player is bound to it. On FINISHED, the diagnostic session for the
 * current attempt epoch is closed before NextEpisode is dispatched.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSessionKey
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState

/**
 * State.Active 上的播放器状态收集器 lambda。
 * 只在当前 Playback 是 Playing 且播放器与其绑定时处理;播放结束时结束诊断会话并切到下一集。
 */
internal class PlaybackFinishedHandler(
    private val model: EpisodeViewModel,
) {
    suspend operator fun invoke(
        state: State<EpisodeState.Active>,
        pair: Pair<MediampPlayer, MediampPlaybackState>,
    ) {
        val (player, playbackState) = pair
        val active = state.snapshot
        val playback = active.playback as? PlaybackState.Playing ?: return
        // Events from a player not bound to this playback are dropped, so only its own FINISHED
        // advances the episode.
        if (!model.isPlayerBoundToPlayback(player, playback)) return
        if (playbackState == MediampPlaybackState.FINISHED) {
            // The session is finished before NextEpisode is dispatched. It is keyed by this
            // attempt's epoch and the playing item's session key.
            model.playbackDiagnosticCoordinator.finishSession(
                state.snapshot.playbackAttemptEpoch,
                playback.toPlaybackDiagnosticSessionKey(),
            )
            model.dispatchAction(EpisodeAction.NextEpisode)
        }
    }
}
