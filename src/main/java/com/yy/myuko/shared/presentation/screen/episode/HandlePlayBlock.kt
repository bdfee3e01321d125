/*
 * Starts or resumes playback of a playable under an episode tag. The code takes the tag's pooled
 * player and then does one of three things: bind the new playable, rewatch a finished playable
 * from the start, or resume. It then makes that player the active session, pauses or releases the
 * other players according to the preload setting, applies the player settings and notifies the
 * orchestrator. The race log lines record the active session tag at several points, so a switch
 * made by another caller during this call shows up in the logs.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.orchestrator.EpisodeTag
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.getStableKey
import org.tallator.mediamp.PlaybackState

internal class HandlePlayBlock(
    private val tag: String,
    private val playable: Playable,
) {
    suspend operator fun invoke(viewModel: EpisodeViewModel) {
        val sessionBefore = viewModel._activePlayerSession.value.episodeTag
        EpisodeViewModel.SwitchRaceLogger.d { "handlePlay ENTER tag=$tag activeBefore=$sessionBefore" }
        // Without preload, the players for other tags are released up front, before this tag's
        // player is acquired.
        if (!viewModel.state.value.isPreloadEnabled) {
            viewModel.playerPool.releaseAllExcept(tag)
        }

        val player = viewModel.playerPool.acquire(tag)
        val loadedPlayable = viewModel.playerPool.getLoadedPlayable(tag)
        // A player in ERROR is treated as holding a different playable and is rebound, even when
        // the same playable is already loaded.
        val shouldRestoreAfterError =
            player.playbackState.value == PlaybackState.ERROR
        // Sameness is judged by stable key, not by instance. For example, a matching key in state
        // PAUSED gives a plain resume, while a matching key in state FINISHED gives a seek to 0
        // followed by a resume.
        val isSamePlayable =
            loadedPlayable?.getStableKey() == playable.getStableKey() &&
                !shouldRestoreAfterError
        val isFinished = isSamePlayable && player.playbackState.value == PlaybackState.FINISHED
        if (!isSamePlayable) {
            EpisodeViewModel.SwitchRaceLogger.d { "handlePlay BEFORE bindPlayable tag=$tag activeNow=${viewModel._activePlayerSession.value.episodeTag}" }
            player.pause()
            // The new playable is bound after the pause, and the pool records it only after
            // binding returns, so a bind that throws leaves the old record in place.
            viewModel.bindPlayableWithDiagnosticReset(player, playable)
            val fromActiveNow = viewModel._activePlayerSession.value.episodeTag
            EpisodeViewModel.SwitchRaceLogger.d { "handlePlay AFTER bindPlayable tag=$tag activeBefore=$sessionBefore activeNow=$fromActiveNow stale=${fromActiveNow != sessionBefore}" }
            viewModel.playerPool.setLoadedPlayable(tag, playable)
        } else if (isFinished) {
            viewModel.logger.d("handlePlay: player finished for $tag, rewatch from start")
            player.seekTo(0)
            player.resume()
        } else {
            viewModel.logger.d("handlePlay: playable already loaded for $tag, resume instead of restart")
            player.resume()
        }

        val beforeSessionTag = viewModel._activePlayerSession.value.episodeTag
        EpisodeViewModel.SwitchRaceLogger.d { "handlePlay BEFORE overwrite tag=$tag activeBefore=$sessionBefore activeNow=$beforeSessionTag willOverwrite=${beforeSessionTag != sessionBefore}" }

        // forceNewGeneration is true only on a rewatch, so restarting a finished episode produces
        // a new session generation even though the tag and the player stay the same.
        viewModel.setActivePlayerSession(
            episodeTag = tag,
            player = player,
            forceNewGeneration = isFinished
        )
        // With preload on, the other players are only paused so they can be reused. Otherwise they
        // are released, which repeats the release from entry when preload was already off then.
        if (viewModel.state.value.isPreloadEnabled) {
            viewModel.playerPool.pauseAllExcept(tag)
        } else {
            viewModel.playerPool.releaseAllExcept(tag)
        }
        viewModel.applyPlayerSettingsFromState(player)
        // The orchestrator is notified last, once the session and the pool already reflect the new
        // active tag.
        viewModel.orchestrator.setActive(EpisodeTag(tag), playable)

        EpisodeViewModel.SwitchFixLogger.d { "handlePlay COMPLETE tag=$tag finalActive=${viewModel._activePlayerSession.value.episodeTag}" }
        EpisodeViewModel.SwitchRaceLogger.d { "handlePlay EXIT tag=$tag finalActive=${viewModel._activePlayerSession.value.episodeTag}" }
    }
}
