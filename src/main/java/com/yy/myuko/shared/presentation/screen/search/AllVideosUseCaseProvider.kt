/*
 * Provides an AllVideosUseCase as a plain function value by resolving it from the Koin root scope
 * for the given component when invoked.
 */
package com.yy.myuko.shared.presentation.screen.search

import app.util.AppHelpers
import com.yy.myuko.shared.domain.search.usecase.AllVideosUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AllVideosUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: () -> ParametersHolder
) : () -> AllVideosUseCase {
    /**
     * A null qualifier resolves the unqualified AllVideosUseCase definition.
     */
    override fun invoke(): AllVideosUseCase =
        AppHelpers.rootScope(component).get(qualifier, parameters)
}
