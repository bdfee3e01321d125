/*
 * Drives a paged list of subscription notices as a FlowRedux state machine. A loading state with
 * no messages fetches page 1. LoadMore and Retry only change flags in the state, and the
 * conditional blocks that watch those flags call loadPage. loadPage fetches one page, keeps only
 * subscription payloads, and then replaces or appends the list. First-page failures go into the
 * state, while later-page failures are sent as a one-off effect.
 */
package com.yy.myuko.shared.presentation.screen.subscription

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.notification.model.MessageListResult
import com.yy.myuko.shared.domain.notification.model.Notice
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.domain.notification.usecase.GetMessagesUseCase
import com.yy.myuko.shared.domain.notification.usecase.MarkReadUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionViewModel : StateMachineMviViewModel<SubscriptionUiState, Any, SubscriptionEffect>(), KoinComponent {

    /**
     * Koin's inject delegate resolves this lazily on first use, not at construction.
     */
    private val getMessagesUseCase: GetMessagesUseCase by inject()
    private val markReadUseCase: MarkReadUseCase by inject()

    override val initialize: FlowReduxStateMachineFactory<SubscriptionUiState, Any>.() -> Unit = {
        initializeWith {
            SubscriptionUiState()
        }
    }

    override val spec: FlowReduxBuilder<SubscriptionUiState, Any>.() -> Unit = {
        inState<SubscriptionUiState> {
            // First page is loaded while loading with nothing shown yet
            condition({ it.isLoading && it.messages.isEmpty() }) {
                onEnter {
                    loadPage(this, 1)
                }
            }
            on<SubscriptionAction.LoadMore>(ExecutionPolicy.CancelPrevious) {
                // The action is dropped while any load runs or when hasMore is false, so at most
                // one page request is in flight and paging stops at the end.
                if (snapshot.isLoading || snapshot.isLoadingMore || !snapshot.hasMore) {
                    return@on noChange()
                }
                // Setting only the flag is enough, because the isLoadingMore condition below
                // reacts to it and loads pageIndex + 1.
                mutate { copy(isLoadingMore = true) }
            }
            on<SubscriptionAction.Retry>(ExecutionPolicy.CancelPrevious) {
                if (snapshot.isLoading) {
                    return@on noChange()
                }
                // Resetting pageIndex to 1 and totalPages to 0 makes the next successful load
                // count as a first page.
                mutate {
                    copy(
                        isLoading = true,
                        errorMessage = null,
                        isLoadingMore = false,
                        pageIndex = 1,
                        totalPages = 0
                    )
                }
            }
            condition({ it.isLoadingMore }) {
                onEnter {
                    // For example, with pageIndex 2 this requests page 3.
                    loadPage(this, snapshot.pageIndex + 1)
                }
            }
        }
    }

    private suspend fun loadPage(
        state: ChangeableState<SubscriptionUiState>,
        page: Int
    ): ChangedState<SubscriptionUiState> {
        // Requests 20 items per page for the "subscribe" session, then folds the outcome into a
        // failure branch and a success branch.
        return getMessagesUseCase("subscribe", page, 20).fold(
            ifLeft = { error ->
                if (page <= 1) {
                    // A failed first page has nothing to show, so the error message goes into the
                    // state for the screen to render.
                    state.mutate {
                        copy(
                            isLoading = false,
                            errorMessage = error.message,
                            isLoadingMore = false
                        )
                    }
                } else {
                    // A failed later page keeps the messages already loaded and only surfaces the
                    // error through the effect channel.
                    poseEffect(SubscriptionEffect.ShowMessage(error.message))
                    state.mutate { copy(isLoadingMore = false) }
                }
            },
            ifRight = { result ->
                val filtered = result.messages
                    .filter { it.payload is NoticePayload.Subscription }
                    .map {
                        // Type erasure means this cast is not checked at runtime, but the filter
                        // above already limits items to Subscription payloads.
                        @Suppress("UNCHECKED_CAST")
                        it as Notice<NoticePayload.Subscription>
                    }
                val messageResult = MessageListResult(
                    result.context,
                    filtered,
                    result.totalCount,
                    result.totalPages
                )

                // Opening the first page marks the whole session as read
                if (page <= 1) {
                    markReadUseCase.markSession("subscribe")
                }

                state.mutate {
                    // Page 1 replaces the list, and later pages append and drop repeated ids. For
                    // example, if page 2 returns an id already shown from page 1, only the first
                    // copy is kept.
                    copy(
                        isLoading = false,
                        errorMessage = null,
                        messages = if (page <= 1) {
                            messageResult.messages
                        } else {
                            (messages + messageResult.messages).distinctBy { it.id }
                        },
                        isLoadingMore = false,
                        pageIndex = page,
                        totalPages = messageResult.totalPages
                    )
                }
            }
        )
    }

    private companion object
}
