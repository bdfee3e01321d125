/*
 * Immutable screen state for one downloaded video's episode list, with derived flags driving
 * edit-mode selection and the empty view.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable

@Stable
data class DownloadedEpisodeDetailState(
    val videoId: Long = 0,
    val videoTitle: String = "",
    val coverUrl: String = "",
    val episodes: List<DownloadedEpisodeUi> = emptyList(),
    val isEditing: Boolean = false,
    val selectedEpisodeIds: Set<Long> = emptySet(),
    val isLoading: Boolean = true
) {
    val hasSelection: Boolean get() = selectedEpisodeIds.isNotEmpty()
    /**
     * Compares only sizes; an empty episode list is never all-selected.
     */
    val isAllSelected: Boolean get() = episodes.isNotEmpty() && selectedEpisodeIds.size == episodes.size
    /**
     * Stays false while loading, so the default state never shows the empty view.
     */
    val isEmpty: Boolean get() = !isLoading && episodes.isEmpty()
}
