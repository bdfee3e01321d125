/*
 * Wraps a Koin lookup of GetCategoriesUseCase in a zero-argument function, so the use case is
 * fetched only when the function is invoked.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.category.usecase.GetCategoriesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectGetCategoriesUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetCategoriesUseCase {
    override operator fun invoke(): GetCategoriesUseCase {
        // A null qualifier selects the unqualified definition, and a null parameters lambda passes
        // no parameters.
        return component.get<GetCategoriesUseCase>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
