/*
 * Immutable state for the cache list screen; the selection flags and counts are recomputed from
 * selectedVideoIds and videoItems on each read, not stored.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable

@Stable
data class CacheListState(
    val isLoading: Boolean = true,
    val cachingSummary: CachingSummaryUi? = null,
    val videoItems: List<CacheVideoItem> = emptyList(),
    val isEditing: Boolean = false,
    val selectedVideoIds: Set<Long> = emptySet(),
) {
    val hasSelection: Boolean get() = selectedVideoIds.isNotEmpty()
    val selectedCount: Int get() = selectedVideoIds.size
    /**
     * Only sizes are compared, so 3 items with 3 selected ids gives true; an empty videoItems list
     * always gives false.
     */
    val isAllSelected: Boolean get() = videoItems.isNotEmpty() && selectedVideoIds.size == videoItems.size
}
