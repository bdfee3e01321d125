/*
 * A function object that resolves a GetVipCenterInfoUseCase from the scope AppHelpers.rootScope
 * returns for the stored component on every call.
 */
package com.yy.myuko.shared.presentation.screen.download

import app.util.AppHelpers
import com.yy.myuko.shared.domain.welfare.usecase.GetVipCenterInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetVipCenterInfoUseCaseInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> GetVipCenterInfoUseCase {
    /**
     * The qualifier and parameters supplier are passed to get unchanged, and no result is kept
     * here.
     */
    override fun invoke(): GetVipCenterInfoUseCase = AppHelpers.rootScope(component).get<GetVipCenterInfoUseCase>(qualifier, parameters)
}
