/*
 * Drives one home category's content through Idle, Loading, Error and three Content substates.
 * Load moves Idle or Error to Loading, whose entry fetches the category. From Loaded, Refresh goes
 * to Refreshing and LoadMore to LoadingMore; their entry calls the matching use case and returns
 * to Loaded on both success and failure. Any action naming a different category leaves the state
 * unchanged. The Content substates carry content, pageIndex, hasMore and automaticLoadGeneration
 * across each transition.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.shared.domain.home.model.VideoModuleSource
import com.yy.myuko.shared.domain.home.usecase.GetCategoryContentUseCase
import com.yy.myuko.shared.domain.home.usecase.GetRecommendationsUseCase
import com.yy.myuko.shared.presentation.screen.main.home.mapper.toFilmUiModel
import com.yy.myuko.shared.presentation.screen.main.home.mapper.toUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel

/**
 * The content of one home category: Idle until loaded, then its banners and modules; Refresh
 * reloads them, LoadMore appends a page of recommendations to the Guess module. Actions for other
 * categories are ignored. Failures are reported through [onMessage].
 */
internal class CategoryContentStateMachine(
    private val categoryId: String,
    private val getCategoryContentUseCase: GetCategoryContentUseCase,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val onMessage: (String) -> Unit,
    initialState: CategoryContentState,
) : FlowReduxStateMachineFactory<CategoryContentState, CategoryContentAction>() {

    init {
        initializeWith { initialState }
        spec {
            // Idle reacts only to a Load for this category; it has no Refresh or LoadMore handler.
            inState<CategoryContentState.Idle> {
                on<CategoryContentAction.Load> { action ->
                    if (action.categoryId != categoryId) noChange() else override { CategoryContentState.Loading }
                }
            }
            inState<CategoryContentState.Loading> {
                // The fetch starts on entering Loading, not in the action handlers, so each path
                // into Loading (Load from Idle or Error, Refresh from Error) issues a request.
                onEnter {
                    getCategoryContentUseCase(categoryId).fold(
                        { error -> override { CategoryContentState.Error(error.message) } },
                        { data -> override { CategoryContentState.Content.Loaded(data.toUiModel()) } },
                    )
                }
            }
            inState<CategoryContentState.Error> {
                on<CategoryContentAction.Load> { action ->
                    if (action.categoryId != categoryId) noChange() else override { CategoryContentState.Loading }
                }
                on<CategoryContentAction.Refresh> { action ->
                    if (action.categoryId != categoryId) noChange() else override { CategoryContentState.Loading }
                }
            }
            // LoadMore is also refused when the snapshot's canLoadMore is false. Refreshing and
            // LoadingMore have no action handlers, so Refresh or LoadMore arriving there is
            // dropped and requests do not overlap.
            inState<CategoryContentState.Content.Loaded> {
                on<CategoryContentAction.Refresh> { action ->
                    if (action.categoryId != categoryId) noChange()
                    else override { CategoryContentState.Content.Refreshing(content, pageIndex = pageIndex, hasMore = hasMore, automaticLoadGeneration = automaticLoadGeneration) }
                }
                on<CategoryContentAction.LoadMore> { action ->
                    if (action.categoryId != categoryId || !snapshot.canLoadMore) noChange()
                    else override { CategoryContentState.Content.LoadingMore(content, pageIndex, hasMore, automaticLoadGeneration) }
                }
            }
            inState<CategoryContentState.Content.Refreshing> {
                onEnter {
                    getCategoryContentUseCase(categoryId).fold(
                        { error ->
                            // A failed refresh keeps what is shown.
                            onMessage(error.message)
                            // Restores all four fields, so a failed refresh leaves the list, its
                            // page position and its generation unchanged. The error goes to
                            // onMessage instead of the Error state.
                            override { CategoryContentState.Content.Loaded(content, pageIndex, hasMore, automaticLoadGeneration) }
                        },
                        { data ->
                            override { CategoryContentState.Content.Loaded(data.toUiModel(), automaticLoadGeneration = automaticLoadGeneration + 1) }
                        },
                    )
                }
            }
            inState<CategoryContentState.Content.LoadingMore> {
                onEnter {
                    // The next page is requested as the string of pageIndex + 1. Example: from
                    // pageIndex 1 it asks for "2" and stores 2 only on success.
                    val next = snapshot.pageIndex + 1
                    getRecommendationsUseCase(categoryId, next.toString()).fold(
                        { error ->
                            onMessage(error.message)
                            override { CategoryContentState.Content.Loaded(content, pageIndex, hasMore, automaticLoadGeneration) }
                        },
                        { result ->
                            val films = result.videos.map { it.toFilmUiModel() }
                            // New films go to the end of the Guess module, hasMore comes from the
                            // response, and the generation goes up by one, as after a refresh.
                            override {
                                CategoryContentState.Content.Loaded(
                                    content = content.appendGuess(films),
                                    pageIndex = next,
                                    hasMore = result.hasMore,
                                    automaticLoadGeneration = automaticLoadGeneration + 1,
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    /** Adds [films] to the end of the Guess module. */
    private fun CategoryContentUiModel.appendGuess(films: List<com.yy.myuko.shared.presentation.widget.film.FilmUiModel>) =
        copy(videoModules = videoModules.map { module ->
            if (module.source == VideoModuleSource.Guess) module.copy(films = module.films + films) else module
        })
}
