/*
 * Resolves GetGuidesUseCase from Koin whenever this zero-argument function is called, using the
 * fixed qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.guide.usecase.GetGuidesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectGetGuidesUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetGuidesUseCase {
    override operator fun invoke(): GetGuidesUseCase {
        // Nothing is cached here, so each invoke repeats the lookup and returns whatever Koin's
        // definition yields.
        return component.get<GetGuidesUseCase>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
