/*
 * Effect that hands the home state to the view model's loadCategories and returns whatever changed
 * state that call produces, unmodified.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * Load effect for categories.
 */
internal class CategoriesLoadEffect(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(state: ChangeableState<HomeState>): ChangedState<HomeState> {
        return viewModel.loadCategories(state)
    }
}
