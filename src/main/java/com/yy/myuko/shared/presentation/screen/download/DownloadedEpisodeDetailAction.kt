/*
 * User intents for the downloaded episode detail screen: loading a video's data, edit mode and
 * selection, a delete request followed by confirmation, playing an episode and opening download
 * selection.
 */
package com.yy.myuko.shared.presentation.screen.download

sealed interface DownloadedEpisodeDetailAction {
    data class LoadData(val videoId: Long) : DownloadedEpisodeDetailAction
    data object EnterEditMode : DownloadedEpisodeDetailAction
    data object ExitEditMode : DownloadedEpisodeDetailAction
    data object ToggleSelectAll : DownloadedEpisodeDetailAction
    data class ToggleEpisodeSelection(val partId: Long) : DownloadedEpisodeDetailAction
    data object RequestDelete : DownloadedEpisodeDetailAction
    data object ConfirmDelete : DownloadedEpisodeDetailAction
    /**
     * Carries the same fields as the NavigateToPlayer effect.
     */
    data class PlayEpisode(
        val partId: Long,
        val videoId: Long,
        val episodeNum: Int,
        val playerCode: String,
        val quality: String
    ) : DownloadedEpisodeDetailAction
    data object NavigateToDownloadSelect : DownloadedEpisodeDetailAction
}
