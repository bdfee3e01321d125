/*
 * Defines the one-time effects the download selection screen emits for navigation and messages;
 * DownloadSelectSideEffectCollector matches each one exhaustively.
 */
package com.yy.myuko.shared.presentation.screen.download

sealed interface DownloadSelectEffect {
    data class NavigateToEpisode(val episodeNum: Int): DownloadSelectEffect
    data object NavigateBack: DownloadSelectEffect
    data object NavigateToCacheList: DownloadSelectEffect
    data object NavigateToWelfare: DownloadSelectEffect
    data object NavigateToLogin: DownloadSelectEffect
    data class ShowMessage(val message: String): DownloadSelectEffect
}
