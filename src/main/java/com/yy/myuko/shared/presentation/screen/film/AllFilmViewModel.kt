/*
 * Drives the all-films page as a FlowRedux state machine with three loaders sharing one state. The
 * channel list is fetched once. The filters are fetched again whenever `categoryId` changes, and
 * the films whenever `queryIdentity` changes. Actions only change the fields those identities are
 * built from and set `isLoading`; the block watching that identity then runs again for the new
 * value. A primary-channel change also drops the sub-channel, dimensions and chosen options,
 * because option positions belong to the old channel's dimensions.
 */
package com.yy.myuko.shared.presentation.screen.film

import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.category.usecase.GetCategoriesUseCase
import com.yy.myuko.shared.domain.category.usecase.GetCategoryFilmsUseCase
import com.yy.myuko.shared.domain.category.usecase.GetCategoryFiltersUseCase
import com.yy.myuko.shared.presentation.screen.main.home.mapper.toFilmUiModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The all-films library opened on [initialCategoryId]: loads the channels once, the channel's
 * filters whenever the channel changes, and the first page of films whenever the query changes.
 */
class AllFilmViewModel(
    private val initialCategoryId: String,
) : StateMachineMviViewModel<AllFilmState, AllFilmAction, String>(), KoinComponent {

    private val getCategoriesUseCase: GetCategoriesUseCase by inject()
    private val getCategoryFiltersUseCase: GetCategoryFiltersUseCase by inject()
    private val getCategoryFilmsUseCase: GetCategoryFilmsUseCase by inject()

    override val initialize: FlowReduxStateMachineFactory<AllFilmState, AllFilmAction>.() -> Unit = {
        initializeWith { AllFilmState(categoryId = initialCategoryId) }
    }

    override val spec: FlowReduxBuilder<AllFilmState, AllFilmAction>.() -> Unit = {
        inState<AllFilmState> {
            // Runs once at start. On failure it only poses the message and leaves `categories`
            // empty; nothing here retries.
            onEnter {
                getCategoriesUseCase().fold(
                    { error -> poseEffect(error.message); noChange() },
                    { result ->
                        // Opened without a channel: the first one.
                        mutate { copy(categories = result.categories, categoryId = categoryId.ifEmpty { result.categories.firstOrNull()?.id.orEmpty() }) }
                    },
                )
            }
            // Runs again on every `categoryId` change, including the one the channel fetch makes
            // when the page opens with an empty id.
            untilIdentityChanges({ it.categoryId }) {
                onEnter {
                    val categoryId = snapshot.categoryId
                    // An empty id means no channel is known yet; the block does nothing until the
                    // id changes.
                    if (categoryId.isEmpty()) return@onEnter noChange()
                    // On failure the current dimensions are kept, which after a channel change is
                    // an empty list. An empty sorts list from the server keeps the current sorts,
                    // and `sort` is not reset.
                    getCategoryFiltersUseCase(categoryId).fold(
                        { noChange() },
                        { filters -> mutate { copy(dimensions = filters.dimensions, sorts = filters.sorts.ifEmpty { sorts }) } },
                    )
                }
            }
            // `queryIdentity` is built from the channel or sub-channel, the chosen filters, the
            // sort and the billing key, so changing any of these starts a new films fetch.
            untilIdentityChanges({ it.queryIdentity }) {
                onEnter {
                    val query = snapshot.queryIdentity
                    // As with the filters, an empty channel id skips the fetch until a channel is
                    // known.
                    if (query.categoryId.isEmpty()) return@onEnter noChange()
                    // Only page 1 is requested, and its films replace the list. A failure keeps
                    // the old films and sets `errorMessage`.
                    getCategoryFilmsUseCase(query.categoryId, query.filters, query.sort, query.billing, 1).fold(
                        { error -> mutate { copy(isLoading = false, errorMessage = error.message) } },
                        { page -> mutate { copy(isLoading = false, errorMessage = null, films = page.films.map { it.toFilmUiModel() }) } },
                    )
                }
            }
            on<AllFilmAction.ChangePrimaryChannel> { action ->
                if (action.categoryId == snapshot.categoryId) noChange()
                else mutate { copy(categoryId = action.categoryId, subChannelId = null, dimensions = emptyList(), selectedOptions = emptyMap(), isLoading = true) }
            }
            on<AllFilmAction.ChangeSubChannel> { action ->
                mutate { copy(subChannelId = action.subChannelId, isLoading = true) }
            }
            on<AllFilmAction.ChangeFilter> { action ->
                // A position outside the dimension's options (e.g. -1 for 全部) clears the choice.
                val options = snapshot.dimensions.firstOrNull { it.code == action.dimensionId }?.options.orEmpty()
                // For a dimension with three options, index 1 stores 1, while index -1 or 3
                // removes the key. Either way `isLoading` is set, even when `selectedOptions` ends
                // up unchanged.
                mutate {
                    copy(
                        selectedOptions = if (action.optionIndex in options.indices) selectedOptions + (action.dimensionId to action.optionIndex)
                        else selectedOptions - action.dimensionId,
                        isLoading = true,
                    )
                }
            }
            on<AllFilmAction.ChangeSort> { action -> mutate { copy(sort = action.sort, isLoading = true) } }
            on<AllFilmAction.ChangeBilling> { action -> mutate { copy(billing = action.billing, isLoading = true) } }
        }
    }
}
