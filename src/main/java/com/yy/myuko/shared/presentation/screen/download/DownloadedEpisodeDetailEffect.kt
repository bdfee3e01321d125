/*
 * One-off effects for the downloaded episode detail screen: navigating to the player or to
 * download selection, showing a delete confirmation dialog and showing a text message.
 */
package com.yy.myuko.shared.presentation.screen.download

sealed interface DownloadedEpisodeDetailEffect {
    data class NavigateToPlayer(
        val partId: Long,
        val videoId: Long,
        val episodeNum: Int,
        val playerCode: String,
        val quality: String
    ) : DownloadedEpisodeDetailEffect
    data object NavigateToDownloadSelect : DownloadedEpisodeDetailEffect
    data object ShowDeleteConfirmDialog : DownloadedEpisodeDetailEffect
    data class ShowMessage(val message: String) : DownloadedEpisodeDetailEffect
}
