/*
 * Handles RetryLoadCategories by resetting categoriesLoadState to Loading. It does not read the
 * action's fields, and no loading call is made here.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * RetryLoadCategories action のreducer。
 */
internal class RetryLoadCategoriesReducer {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.RetryLoadCategories,
    ): ChangedState<HomeState> = state.mutate {
        copy(categoriesLoadState = CategoriesLoadState.Loading)
    }
}
