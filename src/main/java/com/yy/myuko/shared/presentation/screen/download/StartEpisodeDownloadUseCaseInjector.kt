/*
 * A function object that fetches a StartEpisodeDownloadUseCase from the scope AppHelpers.rootScope
 * returns for the stored component, whenever it is invoked.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.download.usecase.StartEpisodeDownloadUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StartEpisodeDownloadUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StartEpisodeDownloadUseCase {
    /**
     * This class caches nothing; each call forwards the stored qualifier and parameters supplier
     * to get unchanged.
     */
    override fun invoke(): StartEpisodeDownloadUseCase = AppHelpers.rootScope(component).get<StartEpisodeDownloadUseCase>(qualifier, parameters)
}
