/*
 * A function object that fetches a GetDownloadEpisodeQualitiesUseCase from the scope
 * AppHelpers.rootScope gives for the stored component whenever it is invoked.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodeQualitiesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetDownloadEpisodeQualitiesUseCaseInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> GetDownloadEpisodeQualitiesUseCase {
    /**
     * Every call is a new lookup using the stored qualifier and parameters supplier; null for
     * either means none is passed.
     */
    override fun invoke(): GetDownloadEpisodeQualitiesUseCase = AppHelpers.rootScope(component).get<GetDownloadEpisodeQualitiesUseCase>(qualifier, parameters)
}
