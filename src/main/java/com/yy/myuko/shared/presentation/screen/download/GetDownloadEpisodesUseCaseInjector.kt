/*
 * A provider that resolves a GetDownloadEpisodesUseCase from the scope AppHelpers.rootScope
 * returns for the stored component, each time it is called.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetDownloadEpisodesUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetDownloadEpisodesUseCase {
    /**
     * This class keeps no instance between calls; the qualifier and parameters supplier are
     * forwarded exactly as given.
     */
    override fun invoke(): GetDownloadEpisodesUseCase = AppHelpers.rootScope(component).get<GetDownloadEpisodesUseCase>(qualifier, parameters)
}
