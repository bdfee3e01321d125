/*
 * Runs the favourites screen as a FlowRedux state machine in which the `isLoading` and
 * `isLoadingMore` flags act as triggers: setting one makes the matching condition block fetch a
 * page, and `loadPage` clears both again. `Retry`, `LoadMore` and a successful batch delete work
 * only by setting those flags. Editing mode and selection live in the same state, and every
 * user-facing message leaves through `poseEffect`.
 */
package com.yy.myuko.shared.presentation.screen.favoritelist

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.shared.domain.favorite.usecase.GetFavoriteListUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** 我的收藏：分页加载、编辑模式、全选与批量移除（移除前确认）。 */
class FavoriteListViewModel : StateMachineMviViewModel<FavoriteListState, Any, FavoriteListEffect>(), KoinComponent {
    private val getFavoriteListUseCase: GetFavoriteListUseCase by inject()
    private val favoriteRepository: FavoriteRepository by inject()

    override val initialize: FlowReduxStateMachineFactory<FavoriteListState, Any>.() -> Unit = {
        initializeWith { FavoriteListState() }
    }

    override val spec: FlowReduxBuilder<FavoriteListState, Any>.() -> Unit = {
        inState<FavoriteListState> {
            // Entered at start, because `isLoading` defaults to true, and again whenever `Retry`
            // or a successful delete sets it. It always loads page 1, which replaces the list.
            condition({ it.isLoading }) {
                onEnter { loadPage(this, 1) }
            }
            condition({ it.isLoadingMore }) {
                // Uses the page number last stored by `loadPage`, so after page 2 has loaded this
                // asks for page 3.
                onEnter { loadPage(this, snapshot.page + 1) }
            }
            on<FavoriteListAction.Retry> { mutate { copy(isLoading = true, errorMessage = null) } }
            on<FavoriteListAction.LoadMore> {
                // Prevents a second load from starting while one is running, and stops paging once
                // the last page reported by the server has loaded.
                if (snapshot.isLoading || snapshot.isLoadingMore || !snapshot.hasMore) noChange() else mutate { copy(isLoadingMore = true) }
            }
            on<FavoriteListAction.ToggleEditMode> { mutate { copy(isEditing = !isEditing, selectedIds = emptySet()) } }
            on<FavoriteListAction.ToggleSelectAll> {
                // Builds an insertion-ordered set that follows list order. If every item is
                // already selected, the selection is cleared instead.
                mutate { copy(selectedIds = if (isAllSelected) emptySet() else items.mapTo(LinkedHashSet()) { it.id }) }
            }
            on<FavoriteListAction.BatchDelete> {
                // With nothing selected the action has no effect at all.
                if (snapshot.hasSelection) poseEffect(FavoriteListEffect.ShowDeleteConfirmDialog)
                noChange()
            }
            on<FavoriteListAction.ConfirmBatchDelete> { deleteSelected(this) }
        }
    }

    private suspend fun loadPage(state: ChangeableState<FavoriteListState>, page: Int): ChangedState<FavoriteListState> =
        getFavoriteListUseCase(page, PAGE_SIZE).fold(
            { error ->
                if (page > 1) poseEffect(FavoriteListEffect.ShowMessage(error.message))
                // A failed first page is shown through `errorMessage`. A failed later page only
                // posts a message and keeps the existing `errorMessage`, so the loaded items stay.
                // `page` is not advanced, so the next `LoadMore` asks for the same page again.
                state.mutate { copy(isLoading = false, isLoadingMore = false, errorMessage = if (page > 1) errorMessage else error.message) }
            },
            { result ->
                state.mutate {
                    // `distinctBy` keeps the first copy of each id. For example, if page 2 repeats
                    // an item from page 1, the item stays once, in its page-1 position.
                    val merged = if (page <= 1) result.items else (items + result.items).distinctBy { it.id }
                    // `hasMore` compares the page just loaded with the server's page count. With
                    // `pages = 3`, it becomes false once page 3 has loaded.
                    copy(
                        isLoading = false,
                        isLoadingMore = false,
                        errorMessage = null,
                        items = merged,
                        page = page,
                        totalCount = result.pageInfo.total,
                        hasMore = page < result.pageInfo.pages,
                    )
                }
            },
        )

    private suspend fun deleteSelected(state: ChangeableState<FavoriteListState>): ChangedState<FavoriteListState> {
        // The ids are copied from the snapshot before the suspending repository call.
        val ids = state.snapshot.selectedIds.toList()
        if (ids.isEmpty()) return state.noChange()
        return favoriteRepository.batchDeleteFavorites(ids).fold(
            {
                poseEffect(FavoriteListEffect.ShowMessage("删除失败"))
                // On failure, editing mode and the selection are kept, so the user can confirm
                // again.
                state.noChange()
            },
            {
                poseEffect(FavoriteListEffect.ShowMessage("已移除"))
                // The list is read again from the first page.
                state.mutate { copy(isLoading = true, isEditing = false, selectedIds = emptySet()) }
            },
        )
    }

    companion object {
        /**
         * Number of items requested per page, for both the first load and later pages.
         */
        private const val PAGE_SIZE = 20
    }
}
