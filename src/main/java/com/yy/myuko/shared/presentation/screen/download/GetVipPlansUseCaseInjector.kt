/*
 * A provider that fetches a GetVipPlansUseCase from the scope AppHelpers.rootScope gives for the
 * stored component, each time it is invoked.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetVipPlansUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetVipPlansUseCase {
    /**
     * No instance is held between calls; the qualifier and parameters supplier are forwarded as
     * they stand.
     */
    override fun invoke(): GetVipPlansUseCase = AppHelpers.rootScope(component).get<GetVipPlansUseCase>(qualifier, parameters)
}
