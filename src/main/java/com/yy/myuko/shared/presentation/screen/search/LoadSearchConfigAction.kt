/*
 * Passes the config-load step straight to the view model's loadSearchConfig with the machine's
 * state and returns whatever that call returns.
 */
package com.yy.myuko.shared.presentation.screen.search

import com.freeletics.flowredux2.ChangeableState

internal class LoadSearchConfigAction(
    private val viewModel: SearchViewModel,
) {
    internal suspend operator fun invoke(
        state: ChangeableState<SearchUiState>,
    ) = viewModel.loadSearchConfig(state)
}
