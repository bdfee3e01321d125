/*
 * One-shot events for the caching episode detail screen. Player navigation carries everything
 * needed to start playback, and the other events request a dialog or a message.
 */
package com.yy.myuko.shared.presentation.screen.download

sealed interface CachingEpisodeDetailEffect {
    data class NavigateToPlayer(
        val partId: Long,
        val videoId: String,
        val episodeNum: Int,
        val playerCode: String,
        val quality: String
    ) : CachingEpisodeDetailEffect
    
    data object ShowDeleteConfirmDialog : CachingEpisodeDetailEffect
    data class ShowRetryConfirmDialog(val partId: Long) : CachingEpisodeDetailEffect
    data class ShowMessage(val message: String) : CachingEpisodeDetailEffect
}
