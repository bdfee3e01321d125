package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState

/**
 * Builds a ReportPlaybackProgress action from the player's position, duration and playback state,
 * or null when the player isn't bound to the active episode.
 */
class PlaybackProgressReportStep(
    private val viewModel: EpisodeViewModel,
    private val player: MediampPlayer,
) {
    suspend operator fun invoke(
        positionMillis: Long,
        durationMillis: Long,
        playerState: MediampPlaybackState,
    ): EpisodeAction.ReportPlaybackProgress? {
        // Null when this player has no active episode key, so progress from an unbound or stale
        // player produces no action.
        val key = viewModel.activeEpisodeKeyForPlayerOrNull(player) ?: return null
        return playbackProgressReportOrNull(
            key = key,
            playerState = playerState,
            positionMillis = positionMillis,
            durationMillis = durationMillis,
            false,
        )
    }
}

/**
 * A progress report for [key] while the player is playing, paused or finished with a known duration;
 * null otherwise (nothing loaded, preparing, failed), so no empty progress reaches the history.
 */
internal fun playbackProgressReportOrNull(
    key: EpisodeKey,
    playerState: MediampPlaybackState,
    positionMillis: Long,
    durationMillis: Long,
    force: Boolean,
): EpisodeAction.ReportPlaybackProgress? =
    if (durationMillis > 0L && playerState in REPORTABLE_STATES) {
        EpisodeAction.ReportPlaybackProgress(key, positionMillis, durationMillis, force)
    } else {
        null
    }

private val REPORTABLE_STATES = setOf(MediampPlaybackState.PLAYING, MediampPlaybackState.PAUSED, MediampPlaybackState.FINISHED)
