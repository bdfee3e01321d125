/*
 * Drives a paged feedback list. The first page is requested at construction, and the LoadMore and
 * Retry actions are registered in actionHandlers. Each request runs on backgroundScope, and its
 * Either result is folded into state. The isLoading and isLoadingMore flags keep the handlers from
 * starting overlapping loads. A page-one failure goes into the error field, while a later-page
 * failure keeps the list and posts a ShowMessage effect.
 */
package com.yy.myuko.shared.presentation.screen.feedback.list

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.feedback.usecase.GetFeedbackListUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * FeedbackListViewModel：反馈列表页 ViewModel。
 */
class FeedbackListViewModel : AbsMviViewModel<
    FeedbackListUiState,
    FeedbackListAction,
    FeedbackListEffect
    >(), KoinComponent {

    // Koin's inject resolves the use case lazily, on first access.
    private val getListUseCase by inject<GetFeedbackListUseCase>()

    override val initialState: FeedbackListUiState = FeedbackListUiState()

    init {
        loadPage(1)

        val loadMoreHandler: suspend (FeedbackListAction.LoadMore) -> Unit = {
            val current = state.value
            if (!current.isLoading && !current.isLoadingMore && current.hasMore) {
                // The flag is set before launching, so a second LoadMore arriving while this page
                // is in flight fails the guard above.
                updateState(::withLoadingMore)
                // pageIndex advances only on success, so after a failed page 3 it stays 2 and the
                // next LoadMore requests page 3 again.
                loadPage(current.pageIndex + 1)
            }
        }
        actionHandlers[FeedbackListAction.LoadMore::class] = loadMoreHandler

        val retryHandler: suspend (FeedbackListAction.Retry) -> Unit = {
            if (!state.value.isLoading) {
                // Clearing error here hides the page-one error while the retry runs.
                updateState(::showLoading)
                loadPage(1)
            }
        }
        actionHandlers[FeedbackListAction.Retry::class] = retryHandler
    }

    private fun withLoadingMore(state: FeedbackListUiState): FeedbackListUiState = state.copy(isLoadingMore = true)

    private fun showLoading(state: FeedbackListUiState): FeedbackListUiState = state.copy(
        isLoading = true,
        error = null
    )

    private fun clearLoading(state: FeedbackListUiState): FeedbackListUiState = state.copy(isLoadingMore = false)

    // The first page replaces the list; later pages are appended without duplicate ids.
    private fun loadPage(page: Int) {
        backgroundScope.launch {
            getListUseCase(page).fold(
                ifLeft = { error ->
                    if (page <= 1) {
                        updateState {
                            val current = this
                            current.copy(
                                isLoading = false,
                                error = error.message,
                                isLoadingMore = false
                            )
                        }
                    } else {
                        // A failed later page leaves items and pageIndex untouched and only drops
                        // the more-loading flag.
                        updateState(::clearLoading)
                        poseEffect(FeedbackListEffect.ShowMessage(error.message))
                    }
                },
                ifRight = { result ->
                    updateState {
                        val current = this
                        // For example, current ids 1,2,3 plus a page returning ids 3,4 merge to
                        // 1,2,3,4.
                        val merged = if (page <= 1) result.items else (current.items + result.items).distinctBy { it.id }
                        val newLoadedCount = if (page <= 1) {
                            result.items.size
                        } else {
                            // This counts the raw page size before de-duplication, so the example
                            // above gives 3+2=5 while items holds 4.
                            current.loadedCount + result.items.size
                        }
                        current.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            error = null,
                            items = merged,
                            pageIndex = page,
                            totalCount = result.totalCount,
                            loadedCount = newLoadedCount
                        )
                    }
                }
            )
        }
    }
}
