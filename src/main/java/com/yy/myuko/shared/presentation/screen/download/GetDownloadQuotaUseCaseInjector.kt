/*
 * A callable that looks up a GetDownloadQuotaUseCase in the scope AppHelpers.rootScope returns for
 * the stored component, once per call.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.download.usecase.GetDownloadQuotaUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetDownloadQuotaUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetDownloadQuotaUseCase {
    /**
     * Nothing is cached between calls; null qualifier or parameters supplier means none is passed
     * to get.
     */
    override fun invoke(): GetDownloadQuotaUseCase = AppHelpers.rootScope(component).get<GetDownloadQuotaUseCase>(qualifier, parameters)
}
