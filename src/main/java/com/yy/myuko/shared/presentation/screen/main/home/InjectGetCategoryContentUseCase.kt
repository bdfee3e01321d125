/*
 * Supplies GetCategoryContentUseCase on demand by resolving it from the given KoinComponent each
 * time the function is called.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.home.usecase.GetCategoryContentUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectGetCategoryContentUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetCategoryContentUseCase {
    override operator fun invoke(): GetCategoryContentUseCase {
        // This class keeps no reference to the result, so whether calls share one instance depends
        // on the Koin definition.
        return component.get<GetCategoryContentUseCase>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
