/*
 * Holds the immutable screen state for episodes, edit-mode selection and parts being retried. The
 * derived flags are recomputed from the stored fields on every read.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable

@Stable
data class CachingEpisodeDetailState(
    val episodes: List<CachingEpisodeUi> = emptyList(),
    val isEditing: Boolean = false,
    val selectedEpisodeIds: Set<Long> = emptySet(),
    val isLoading: Boolean = true,
    val retryingPartIds: Set<Long> = emptySet()
) {
    val hasSelection: Boolean get() = selectedEpisodeIds.isNotEmpty()
    /**
     * Compares counts only, so it relies on every selected id belonging to a listed episode; an
     * empty list never counts as all selected.
     */
    val isAllSelected: Boolean get() = episodes.isNotEmpty() && selectedEpisodeIds.size == episodes.size
    /**
     * While loading is true, an empty list is not reported as empty.
     */
    val isEmpty: Boolean get() = !isLoading && episodes.isEmpty()
}
