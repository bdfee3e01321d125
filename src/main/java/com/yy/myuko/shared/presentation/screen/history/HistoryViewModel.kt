/*
 * Runs the history page as a FlowRedux state machine. One collector subscribes again to the
 * merged-history use case whenever limit or refreshKey changes; the three actions only change
 * those keys and the loading flags. Every result clears all loading flags, so a flag set by an
 * action stays on until the next emission of the new subscription.
 */
package com.yy.myuko.shared.presentation.screen.history

import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.playhistory.usecase.GetMergedPlayHistoryPageUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** 播放记录：合并本地与云端的记录，下拉刷新、触底加载更多。 */
@OptIn(ExperimentalCoroutinesApi::class)
class HistoryViewModel : StateMachineMviViewModel<HistoryState, Any, Nothing>(), KoinComponent {
    private val getMergedPlayHistoryPageUseCase: GetMergedPlayHistoryPageUseCase by inject()

    override val initialize: FlowReduxStateMachineFactory<HistoryState, Any>.() -> Unit = {
        initializeWith { HistoryState() }
    }

    override val spec: FlowReduxBuilder<HistoryState, Any>.() -> Unit = {
        inState<HistoryState> {
            // Re-read whenever the page size or the refresh key changes; the local rows re-emit on
            // every change of the history table.
            collectWhileInState({ states ->
                states.distinctUntilChangedBy { it.limit to it.refreshKey }
                    .flatMapLatest { getMergedPlayHistoryPageUseCase.observe(it.limit) }
            }) { result ->
                result.fold(
                    { error ->
                        mutate {
                            // If rows are already shown, an error keeps them and the previous
                            // message, which a success sets to null. Only an empty list turns the
                            // error into the full-page message.
                            copy(
                                isLoading = false,
                                isLoadingMore = false,
                                isRefreshing = false,
                                errorMessage = if (histories.isEmpty()) error.message else errorMessage,
                            )
                        }
                    },
                    { page ->
                        mutate {
                            copy(
                                histories = page.histories,
                                hasMore = page.hasMore,
                                isLoading = false,
                                isLoadingMore = false,
                                isRefreshing = false,
                                errorMessage = null,
                            )
                        }
                    },
                )
            }
            on<HistoryAction.Refresh> { mutate { copy(isRefreshing = true, refreshKey = refreshKey + 1) } }
            on<HistoryAction.Retry> { mutate { copy(isLoading = true, errorMessage = null, refreshKey = refreshKey + 1) } }
            on<HistoryAction.LoadMore> {
                // Ignores LoadMore during the first load, while a page is pending, or when the
                // last result reported no more rows. HistoryList checks the last two as well.
                if (snapshot.isLoading || snapshot.isLoadingMore || !snapshot.hasMore) {
                    noChange()
                } else {
                    // Example: with a limit of 20, it becomes 40, the collector sees a new key,
                    // and the use case is observed again for the first 40 entries.
                    mutate { copy(isLoadingMore = true, limit = limit + HISTORY_PAGE_SIZE) }
                }
            }
        }
    }
}
