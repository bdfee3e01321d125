package com.yy.myuko.shared.presentation.screen.episode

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
