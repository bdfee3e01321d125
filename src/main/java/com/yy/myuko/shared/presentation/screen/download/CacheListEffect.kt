/*
 * One-off events for the cache list screen: a message, navigation targets, and a request to show a
 * delete confirmation dialog.
 */
package com.yy.myuko.shared.presentation.screen.download

sealed interface CacheListEffect {
    data class ShowMessage(val message: String) : CacheListEffect
    /**
     * Every subclass must supply the videoId that the navigation targets.
     */
    sealed class NavigateToEpisode : CacheListEffect {
        abstract val videoId: Long
    }
    data object NavigateToCachingEpisodeDetail : CacheListEffect
    data class NavigateToDownloadedEpisodeDetail(
        val videoId: Long,
    ) : CacheListEffect
    /** 请求 Screen 层显示删除确认 Dialog */
    data object ShowDeleteConfirmDialog : CacheListEffect
}
