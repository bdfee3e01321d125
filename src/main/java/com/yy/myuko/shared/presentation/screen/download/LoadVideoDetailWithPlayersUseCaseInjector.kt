/*
 * A callable provider that resolves a LoadVideoDetailWithPlayersUseCase from the scope
 * AppHelpers.rootScope returns for the stored component, each time it is called.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.video.usecase.LoadVideoDetailWithPlayersUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoadVideoDetailWithPlayersUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoadVideoDetailWithPlayersUseCase {
    /**
     * Every call repeats the lookup with the stored qualifier and parameters supplier; null for
     * either means none is passed.
     */
    override fun invoke(): LoadVideoDetailWithPlayersUseCase = AppHelpers.rootScope(component).get<LoadVideoDetailWithPlayersUseCase>(qualifier, parameters)
}
