/*
 * Provides a GetSearchConfigUseCase as a plain function value, so callers can ask for it only when
 * needed rather than holding it from construction.
 */
package com.yy.myuko.shared.presentation.screen.search

import app.util.AppHelpers
import com.yy.myuko.shared.domain.search.usecase.GetSearchConfigUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchConfigUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: () -> ParametersHolder
) : () -> GetSearchConfigUseCase {
    /**
     * Looks it up in the Koin root scope; a null qualifier picks the unqualified definition.
     */
    override fun invoke(): GetSearchConfigUseCase =
        AppHelpers.rootScope(component).get(qualifier, parameters)
}
