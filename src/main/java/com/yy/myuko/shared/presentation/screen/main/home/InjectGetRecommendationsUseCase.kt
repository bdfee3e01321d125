/*
 * Defers fetching GetRecommendationsUseCase until the function is invoked, then resolves it
 * through the KoinComponent with the stored qualifier and parameters.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.shared.domain.home.usecase.GetRecommendationsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectGetRecommendationsUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetRecommendationsUseCase {
    override operator fun invoke(): GetRecommendationsUseCase {
        // Each call is a fresh lookup, so a missing definition throws here and not when this
        // object is built.
        return component.get<GetRecommendationsUseCase>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
