/*
 * Holds the favourites screen's state together with the actions it accepts and the effects it
 * emits. The view model only ever copies this state, so `hasSelection`, `isAllSelected` and
 * `groupedItems` are recomputed from `items` and `selectedIds` on every read and can never go
 * stale.
 */
package com.yy.myuko.shared.presentation.screen.favoritelist

import com.yy.myuko.shared.domain.favorite.model.FavoriteItem
import java.time.Instant
import java.time.ZoneId

/** 我的收藏页状态：分页列表、编辑模式与勾选。 */
data class FavoriteListState(
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val errorMessage: String? = null,
    val items: List<FavoriteItem> = emptyList(),
    val page: Int = 0,
    val totalCount: Int = 0,
    val hasMore: Boolean = false,
    val isEditing: Boolean = false,
    val selectedIds: Set<String> = emptySet(),
) {
    val hasSelection: Boolean get() = selectedIds.isNotEmpty()
    /**
     * This is false for an empty list, so `ToggleSelectAll` with no items "selects" an empty set.
     * Ids left in `selectedIds` that no longer appear in `items` don't affect the result.
     */
    val isAllSelected: Boolean get() = items.isNotEmpty() && items.all { it.id in selectedIds }

    /** Items by the day they were favourited (yyyy-MM-dd), newest day first as the list comes. */
    val groupedItems: Map<String, List<FavoriteItem>>
        get() = items.groupBy { Instant.ofEpochMilli(it.createdAt).atZone(ZoneId.systemDefault()).toLocalDate().toString() }
}

/**
 * `BatchDelete` only asks for confirmation; `ConfirmBatchDelete` is the action that actually
 * removes the selected items.
 */
sealed interface FavoriteListAction {
    data object ToggleEditMode : FavoriteListAction
    data object Retry : FavoriteListAction
    data object LoadMore : FavoriteListAction
    data object ToggleSelectAll : FavoriteListAction
    data object BatchDelete : FavoriteListAction
    data object ConfirmBatchDelete : FavoriteListAction
}

/**
 * `ShowDeleteConfirmDialog` is posed only when something is selected, and confirming it is
 * expected to send `ConfirmBatchDelete`.
 */
sealed interface FavoriteListEffect {
    data class ShowMessage(val message: String) : FavoriteListEffect
    data object ShowDeleteConfirmDialog : FavoriteListEffect
}
