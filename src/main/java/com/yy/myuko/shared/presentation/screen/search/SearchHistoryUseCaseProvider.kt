/*
 * Provides a SearchHistoryUseCase as a plain function value by resolving it from the Koin root
 * scope for the given component when invoked.
 */
package com.yy.myuko.shared.presentation.screen.search

import app.util.AppHelpers
import com.yy.myuko.shared.domain.search.usecase.SearchHistoryUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchHistoryUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: () -> ParametersHolder
) : () -> SearchHistoryUseCase {
    /**
     * A null qualifier resolves the unqualified SearchHistoryUseCase definition.
     */
    override fun invoke(): SearchHistoryUseCase =
        AppHelpers.rootScope(component).get(qualifier, parameters)
}
